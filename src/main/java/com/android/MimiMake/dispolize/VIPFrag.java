/*
 * Gates contact with VIP support on the user's recruit count. Tapping the button shows a loader,
 * posts the sid to /mentor/get/puplil/count, and reads the integer in the response's data field.
 * At 50 or more it calls ShareUtils.JoinQQ with a fixed number. A null data value, a lower count
 * or a failed request instead shows a single-button tip dialog. Both callbacks dismiss the loader
 * first, and the isAdded checks keep the activity-based dialog from being built after the fragment
 * has left its activity.
 */
package com.android.MimiMake.dispolize;

import android.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.RequestLoadingDialog;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ShareUtils;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP界面
 */
public class VIPFrag extends BaseFragment {

    @Bind(R.id.vip_bt)
    Button vipBt;
    @Bind(R.id.ll_set)
    ScrollView ll_set;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached and reused across view recreations; binding is redone each
        // time because onDestroyView unbinds.
        if (view == null) {
            view = inflater.inflate(R.layout.vip_fragment, null);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.vip_bt)
    public void onViewClicked() {
        RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L);
        RequestParams params = new RequestParams();
        params.put("sid", CommonConfig.getSid());
        AsyHttpManger.post("/mentor/get/puplil/count", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                RequestLoadingDialog.getInstance().dismissLoading();
                // With a null body, or once the user has left the screen, nothing follows beyond
                // dismissing the loader.
                if(responseBody!=null && isAdded()){
                    try {
                        // A body that is not JSON, or a data value that cannot be read as an int,
                        // raises JSONException. That exception is only printed, so no dialog
                        // appears in that case.
                        JSONObject object=new JSONObject(new String(responseBody));
                        if(object.isNull("data")){
                            showTooFewPupilsTip();
                        }else {
                            // 收徒数量达到50个才可联系VIP客服
                            if(object.getInt("data")>=50){
                                // The comparison is inclusive: a count of exactly 50 reaches here,
                                // while 49 falls to the tip.
                                ShareUtils.JoinQQ("123456789",VIPFrag.this.getContext());
                            }else {
                                showTooFewPupilsTip();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                RequestLoadingDialog.getInstance().dismissLoading();
                // Any network failure is treated like a count below the threshold, while the user
                // is still on the screen.
                if (isAdded()) {
                    showTooFewPupilsTip();
                }
            }
        });
    }

    private void showTooFewPupilsTip() {
        // getActivity is used for both the dialog and its buttons, so callers check isAdded before
        // calling, as both network callbacks do.
        final AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), "温馨提示");
        dialog.setDefaultMid("你好，收徒数量达到50个才可以联系VIP客服，请继续加油");
        AlertInfoDialog.DefaultButtonGroup defaultButtonGroup = new AlertInfoDialog.DefaultButtonGroup(getActivity());
        defaultButtonGroup.setSingleButton();
        // The single button only closes the dialog; no further action follows.
        defaultButtonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(defaultButtonGroup);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
