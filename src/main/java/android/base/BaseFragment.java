/*
 * Fragment base that opens URLs through the host activity and can show a network-failure alert.
 */
package android.base;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.AlertInfoDialog;

import com.android.base.utils.LogMgr;

public class BaseFragment extends Fragment{
     private  void networktip(){
         // Both the confirm and the cancel button only dismiss the dialog.
         AlertInfoDialog dialog=new AlertInfoDialog(getActivity(),"温馨提示");
         dialog.setDefaultMid("你的网络又开小差了");
         AlertInfoDialog.DefaultButtonGroup group=new AlertInfoDialog.DefaultButtonGroup(getContext());
         group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm(){
             @Override
             public void onConfirm() {
                dialog.dismiss();
             }
         });
         group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel(){
             @Override
             public void onCancel() {
                 dialog.dismiss();
             }
         });
         dialog.setCustomFooterContent(group);
         dialog.show();
    }
    public void startAppStore(String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        try {
            // Unlike the BaseActivity version there is no fallback hook. Because the call is
            // inside the try, a missing handler or a null activity from a detached fragment is
            // only logged.
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.error("FinanceFragment", e.getMessage());
        }
    }

}
