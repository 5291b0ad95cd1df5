/*
 * Runs the Alipay withdrawal screen. It prefills the account and name saved from an earlier
 * successful withdrawal, asks TixianSetPresenter for the amount options (the one-yuan activity
 * list when mForm is 2, otherwise the regular list) and shows them in a grid whose tapped entry
 * becomes item. Submitting validates the account and real name, asks for confirmation, checks the
 * balance from the user data loaded in onResume, and sends the request matching mForm. Results
 * come back through the TixianSetView callbacks loadSuccess and tixianSuccess.
 */
package com.android.MimiMake.cask;

import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.commonView.customerpager.NoScrollGridView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.ClearEditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.cask.adapter.TixianItemAdapter;
import com.android.MimiMake.cask.data.TixianSetBean;
import com.android.MimiMake.cask.presenter.TixianSetPresenter;
import com.android.MimiMake.cask.view.TixianSetView;
import com.android.MimiMake.mine.PhonebdActivity;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

import java.util.List;

public class MainAiPayCaskActivity extends BaseNetWorkActivity implements TixianSetView {

    @Bind(R.id.ed_aipay_code)
    ClearEditText edAipayCode;
    @Bind(R.id.ed_aipay_namet)
    ClearEditText edAipayNamet;
    @Bind(R.id.gridview_nemu)
    NoScrollGridView gridviewNemu;
    @Bind(R.id.bt_tixian)
    Button btTixian;
    private TixianItemAdapter adapter;

    /**
     * 2 = 1元提现活动
     */
    private int mForm = 1;

    /**
     * Trimmed account captured by onsubmit. The regular send and tixianSuccess use this copy,
     * while the one-yuan send rereads the field.
     */
    String edAipayCodeStr;
    private TixianSetPresenter presenter;
    /**
     * Starts empty, so tips appears when onResume finds no user data.
     */
    private String phone = "";
    @Bind(R.id.tv_tx_top)
    TextView tv_tx_top;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aipay_cask_act_layout);
        // Must follow setContentView so the bound views exist. Every field access below depends on
        // this bind.
        ButterKnife.bind(this);
        initTitleBar("支付宝提现");


        // When extras exist but carry no "form" key, getInt returns 0, which takes the regular
        // branch. Without extras, mForm keeps its default of 1.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mForm = bundle.getInt("form");
        }

        // Reads the values tixianSuccess saves. The account key is spelled "zhufubao.account" in
        // both places, so any rename must change both.
        String zhifubao = SPUtils.getSPString(MainAiPayCaskActivity.this, "zhufubao.account");
        if (!StringTools.isEmpty(zhifubao)) {
            edAipayCode.setText(zhifubao);
        }

        // Moves the cursor to the end of any prefilled text.
        edAipayCode.setSelection(edAipayCode.getText().length());

        edAipayCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        String zhifubaoName = SPUtils.getSPString(MainAiPayCaskActivity.this, "zhifubao.name");
        if (!StringTools.isEmpty(zhifubaoName)) {
            edAipayNamet.setText(zhifubaoName);
        }

        edAipayNamet.setSelection(edAipayNamet.getText().length());


        edAipayNamet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter = new TixianItemAdapter(this);
        gridviewNemu.setAdapter(adapter);

        // The presenter must exist before the load call below, which starts the option list for
        // the chosen mode.
        if (presenter == null) {
            presenter = new TixianSetPresenter(this);
        }

        // Form 2 shows a styled notice and loads options from the one-yuan path. Html.fromHtml
        // with a mode flag needs API 24 (N), so older devices use the one-argument form.
        if (mForm == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_tx_top.setText(Html.fromHtml(StringTools.setCoalitionTextStyled("注意：1元提现活动不符合等级提现要求。","17:00前提现，当天发货；17:00后提现，隔天发货，周末节假日顺延发货"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_tx_top.setText(Html.fromHtml(StringTools.setCoalitionTextStyled("注意：1元提现活动不符合等级提现要求。","17:00前提现，当天发货；17:00后提现，隔天发货，周末节假日顺延发货")));
            }
            presenter.OneYuanTixian("/activity/category/zhifubao/oneyuan");
        } else {
            presenter.ZhifubaoTixian();
            tv_tx_top.setText("17:00前提现，当天发货；17:00后提现，隔天发货，周末节假日顺延发货");
        }


        // A tap replaces the first option preselected by loadSuccess with the tapped one and
        // highlights it through the adapter index.
        gridviewNemu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid only has items after loadSuccess, so options is set by the time a tap
                // arrives.
                item = options.get(position);
                if (item != null) {
                    adapter.setIndex(position);
                }
            }
        });
    }


    /**
     * The currently selected amount option. It is null until loadSuccess gets a non-empty list,
     * and while it is null, confirming sends nothing.
     */
    TixianSetBean.DataBean item;

    UserInfoBean.DataBean userData;


    @Override
    protected void onResume() {
        super.onResume();
        userData = CommonConfig.getUseData();
        if (userData != null) {
            phone = userData.getPhone();
        }

        if (StringTools.isEmpty(phone)) {
            tips();
        }
    }

    /**
     * Builds a two-button prompt that either leads to phone binding or leaves the screen.
     */
    private void tips() {
        AlertInfoDialog dialog = new AlertInfoDialog(MainAiPayCaskActivity.this, "温馨提示");
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid("为保证你的资金安全，请绑定手机和微信后进行提现操作");
        AlertInfoDialog.DefaultButtonGroup buttonGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        buttonGroup.setCancelbtnText("狠心离开");
        buttonGroup.setConfirmBtnText("前去绑定");

        buttonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Checks phone again because it could have changed between showing and confirming
                // the dialog.
                if (StringTools.isEmpty(phone)) {
                    APPManager.getInstance().showActivity(MainAiPayCaskActivity.this, PhonebdActivity.class);
                }

            }
        });

        buttonGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                handleBack();
            }
        });

        dialog.setCustomFooterContent(buttonGroup);
        dialog.show();
    }


    @OnClick(R.id.bt_tixian)
    public void onViewClicked(View view) {
        onsubmit();
    }


    /**
     * Validation stops at the first failure with a toast, checking the account format, then the
     * name being present, then verifyName. Only a fully valid form reaches the confirmation
     * dialog.
     */
    private void onsubmit() {
        edAipayCodeStr = edAipayCode.getText().toString().trim();
        if (StringTools.isEmpty(edAipayCodeStr)) {
            ToastUtil.showToast("请输入支付宝账号");
            return;
        }

        // 11 位且不含 @ 按手机号校验，其余按邮箱校验
        if (edAipayCodeStr.length() == 11) {
            if (!edAipayCodeStr.contains("@")) {

                if (!StringTools.isMobile(edAipayCodeStr)) {
                    ToastUtil.showToast("请输入正确支付宝账号");
                    return;
                }
            } else {
                if (!StringTools.isEmail(edAipayCodeStr)) {
                    ToastUtil.showToast("请输入正确支付宝账号");
                    return;
                }
            }
        } else {
            if (!StringTools.isEmail(edAipayCodeStr)) {
                ToastUtil.showToast("请输入正确支付宝账号");
                return;
            }
        }


        if (StringTools.isEmpty(edAipayNamet.getText().toString().trim())) {
            ToastUtil.showToast("请填写姓名");
            return;
        }

        if (!StringTools.verifyName(edAipayNamet.getText().toString().trim())) {
            ToastUtil.showToast("请填写真实姓名");
            return;
        }


        tiptx();


    }

    /**
     * Confirmation dialog. Confirm runs the balance check and sends the request, and cancel
     * dismisses it and calls handleBack.
     */
    private void tiptx() {
        AlertInfoDialog dialog = new AlertInfoDialog(MainAiPayCaskActivity.this, "温馨提示");
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid("是否提现？");
        AlertInfoDialog.DefaultButtonGroup buttonGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        buttonGroup.setCancelbtnText("取消");
        buttonGroup.setConfirmBtnText("确定提现");

        buttonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();


                // With no option selected, confirming only dismisses the dialog.
                if (item != null) {
                    String coin = item.getCoin() + "";
                    if (!StringTools.isEmpty(coin)) {
                        // The balance check runs only when userData was loaded. For example, a
                        // balance of 5.0 against a coin value of 10.0 makes Double.compare return
                        // a negative number, so the request is stopped.
                        double value = Double.parseDouble(coin);

                        if (userData != null) {
                            double balance = Double.parseDouble(userData.getBalance());
                            if (Double.compare(balance, value) < 0) {
                                ToastUtil.showToast("用户金额不足以提现");
                                return;
                            }
                        }

                    }
                    // Both modes send the amount number, account, name, RMB amount, device model
                    // and IP. The one-yuan path goes to its own presenter method.
                    if (mForm == 2) {
                        presenter.OneYuanTixianZhiFuBaoSend(item.getAmt_no() + "", edAipayCode.getText().toString().trim(), edAipayNamet.getText().toString().trim(), item.getAmt_renminbi() + "", UtlisIP.getSystemModel(), UtlisIP.getIPAddress(MainAiPayCaskActivity.this));
                    } else {
                        presenter.AipayTixianSend(item.getAmt_no() + "", edAipayCodeStr, edAipayNamet.getText().toString().trim(), item.getAmt_renminbi() + "", UtlisIP.getSystemModel(), UtlisIP.getIPAddress(MainAiPayCaskActivity.this));
                    }
                }
            }
        });

        buttonGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                handleBack();
            }
        });

        dialog.setCustomFooterContent(buttonGroup);
        dialog.show();
    }


    /**
     * Kept so grid taps can map a position back to its option.
     */
    List<TixianSetBean.DataBean> options;

    @Override
    public void loadSuccess(List<TixianSetBean.DataBean> options) {
        if (options != null && options.size() > 0) {
            item = options.get(0);
            this.options = options;

            adapter.setData(options);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailure() {

    }

    @Override
    public void tixianSuccess() {
        SPUtils.setSPString(MainAiPayCaskActivity.this, "zhifubao.name", edAipayNamet.getText().toString().trim());
        SPUtils.setSPString(MainAiPayCaskActivity.this, "zhufubao.account", edAipayCodeStr);
        ToastUtil.showToastCenter("提现申请提交成功，等待审核中");
        finish();
        if (mForm == 2) {
            SPUtils.setBoolean(MainAiPayCaskActivity.this, "updata.tixianone", false);
        }
    }

    private void tixianSuccesstips() {
        AlertInfoDialog dialog = new AlertInfoDialog(MainAiPayCaskActivity.this, "温馨提示");
        dialog.setDefaultMid("提现申请提交成功，等待审核中");
        AlertInfoDialog.DefaultButtonGroup buttonGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        buttonGroup.setConfirmBtnText("确定");
        buttonGroup.setSingleButton();
        buttonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                finish();

            }
        });

        dialog.setCustomFooterContent(buttonGroup);
        dialog.show();
    }
}
