/*
 * Gives the diamond task fragments a shared way to claim a sub-task reward and react to the
 * server's answer. DiamondFinish posts the ids, task name, session id and device IP. A status of
 * 200 shows the reward popup through Popwindow, and confirming it calls UpDataBen, which
 * subclasses override to refresh their data. A status of 901 with a non-empty msg shows that
 * message in a dialog whose button restarts the app.
 */
package com.android.MimiMake.dask.diamonddask;

import android.Utlis.StringTools;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.base.BaseFragment;
import android.widget.AlertInfoDialog;

import com.android.MimiMake.R;
import com.android.MimiMake.popwindow.CompelteRewardPick;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class TempBaseFragment extends BaseFragment {

    /** 选中完毕的回调方法 */
    private OnPopwindowListener onPickedListener;
    public CompelteRewardPick popPick;
    /**
     * The popup is created once and reused, and each call replaces its text and listener. The
     * listener receives award, not the popup's own result string.
     */
    public void Popwindow(final String award, final OnPopwindowListener listener) {
        if (popPick == null) {
            popPick = new CompelteRewardPick(getActivity());
        }
        popPick.showPopWin(getActivity());
        popPick.setAmount(award);
        popPick.setOnPickedListener(new CompelteRewardPick.OnPickedListener() {
            @Override
            public void onPickCompleted(String success) {
                if (listener != null)
                    listener.onPickCompleted(award);
            }
        });
    }

    public void setOnPickedListener(OnPopwindowListener listener) {
        this.onPickedListener = listener;
    }


    /**
     *
     * @param zuanshiId 钻石任务ID
     * @param zuanshiChildId 任务下的子任务ID
     */
    public void DiamondFinish(String zuanshiId, String zuanshiChildId,String titleName, final String award) {
        // sid comes from CommonConfig and makeIp from the device; award is not sent and serves
        // only as the success popup's text.
        RequestParams params = new RequestParams();
        params.put("sid", CommonConfig.getSid());
        params.put("zuanshiId", zuanshiId);
        params.put("zuanshiChildId", zuanshiChildId);
        params.put("titleName", titleName);
        params.put("makeIp", UtlisIP.getIPAddress(getActivity()));

        AsyHttpManger.post("/zuanshi/view/award/zuanshi/childtask", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    String responseString = new String(bytes);
                    try {
                        JSONObject json = new JSONObject(responseString);
                        // isNull guards against a missing status key; a status that is present but
                        // not numeric makes getInt throw into the catch below.
                        if (!json.isNull("status") && json.getInt("status") == 200) {
                            // The popup is posted to the UI thread, and the award gets the 元
                            // suffix, so "5" shows as "5元".
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Popwindow(award + "元", new OnPopwindowListener() {
                                        @Override
                                        public void onPickCompleted(String success) {
                                            // Subclass hook; in DiamondTwoFrag and
                                            // DiamondThreeFrag it asks the host activity to reload
                                            // its data.
                                            UpDataBen();
                                        }
                                    });
                                }
                            });

                        } else if (!json.isNull("status") && json.getInt("status") == 901
                                && !json.isNull("msg") && !StringTools.isEmpty(json.getString("msg"))) {
                            // Reached only for status 901 with a non-empty msg; any other status,
                            // and 901 without msg, leads to no dialog.
                            final AlertInfoDialog alertInfoDialog = new AlertInfoDialog(getActivity(), "温馨提示");
                            alertInfoDialog.setTopTextColor(getResources().getColor(R.color.dark_blue));
                            alertInfoDialog.setDefaultMid(json.getString("msg"));
                            AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(getActivity());
                            group.setCancelbtnText("确定");
                            group.setCancelbtnTextColor(getResources().getColor(R.color.dark_blue));
                            // A single button labelled 确定 is shown, and its tap arrives through
                            // the cancel callback.
                            group.setLeftSingleButton();
                            group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
                                @Override
                                public void onCancel() {
                                    alertInfoDialog.dismiss();
                                    // The dialog is dismissed before APPManager restarts the app.
                                    APPManager.getInstance().reStartApp(getActivity());
                                }
                            });
                            alertInfoDialog.setCustomFooterContent(group);
                            alertInfoDialog.show();
                        }
                    } catch (Exception e) {
                        // JSON parse errors and non-numeric status values end here, and nothing is
                        // shown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 子类重写 这个方法 更新数据
     */
    protected void UpDataBen() {

    }

    /** 选中完毕接口 自定义用的回调 */
    public interface OnPopwindowListener {
        /**
         * Receives whatever text the caller passes; Popwindow passes its award string.
         */
        public void onPickCompleted(String success);
    }

}
