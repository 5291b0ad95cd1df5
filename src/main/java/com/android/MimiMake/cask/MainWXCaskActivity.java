/*
 * Lets a user pick a withdrawal option from a grid and submit it as a WeChat cash-out. onCreate
 * reads the entry type from the intent, and that value picks which presenter load and send calls
 * are used. The presenter answers through loadSuccess, which fills the grid and preselects the
 * first option, and through tixianSuccess, which closes the page and stores the entered name.
 * onResume refreshes the WeChat and phone binding state and prompts the user when either is
 * missing. The submit path repeats those checks before a confirm dialog triggers the send using
 * the selected item.
 */
package com.android.MimiMake.cask;

import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.commonView.customerpager.NoScrollGridView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.android.MimiMake.mine.WXcashActivity;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

import java.util.List;

/**
 * 说明：微信提现页面
 */
public class MainWXCaskActivity extends BaseNetWorkActivity implements TixianSetView{
    private TixianItemAdapter adapter;
    @Bind(R.id.ed_input)
    ClearEditText edInput;
    @Bind(R.id.gridview_nemu)
    NoScrollGridView gridviewNemu;
    @Bind(R.id.bt_tixian)
    Button btTixian;
    @Bind(R.id.tv_gchao)
    TextView tvGchao;
    @Bind(R.id.tv_gchao_1)
    TextView tvGchao1;
    @Bind(R.id.tv_gchao_2)
    TextView tvGchao2;
    private TixianSetPresenter presenter;
    /**
     * Entry type taken from the "form" extra: 1 is the regular withdrawal and 2 is the one-yuan
     * activity. Any other value, including 0 when there are no extras, loads nothing and leaves
     * item null, so confirming a withdrawal does nothing.
     */
    private int mForm;
    private UserInfoBean.DataBean userData;
    /**
     * Option that will be sent. It stays null until loadSuccess runs, and the confirm handler in
     * tiptx skips sending while it is null.
     */
    TixianSetBean.DataBean item;
    List<TixianSetBean.DataBean> options;
    //是否微信绑定
    private boolean wx=false;
    /**
     * Starts empty, so the user counts as having no phone until onResume reads user data.
     */
    private String phone="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wx_cask_act_layout);
        ButterKnife.bind(this);
        initTitleBar("微信提现");
        /**
         * 获取入口类型
         */
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mForm=bundle.getInt("form");
        }
        /**
         * 姓名拿一次
         */
        String name= SPUtils.getSPString(this,"weixin.name");
        if(!StringTools.isEmpty(name)){
            edInput.setText(name);
        }
        // Puts the cursor after any prefilled name.
        edInput.setSelection(edInput.getText().length());
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter=new TixianItemAdapter(this);
        gridviewNemu.setAdapter(adapter);
        // Created once, so both the load here and the later send calls go through the same
        // presenter.
        if(presenter==null){
            presenter=new TixianSetPresenter(this);
        }
if(mForm==1){
    presenter.WeixinTixian();
    tvGchao.setText("微信提现的红包，将通过公众号发送，请不要取消关注");
    tvGchao1.setText("17:00前提现，当天发货；17:00后提现，隔天发货，周末节假日顺延发货");
    tvGchao2.setText("");
}else  if(mForm==2){
    // Form 2 loads its options from the one-yuan path instead of the regular WeChat list.
    presenter.OneYuanTixian("/activity/category/weixin/oneyuan");
    tvGchao.setText("微信提现的红包，将通过公众号发送，请不要取消关注");
    tvGchao1.setText("注意:1元提现活动不符合收徒等级提现要求，17:00前提现，当天发货；17:00后提现，隔天发货，周末节假日,顺延发货");
    tvGchao2.setText("");
}
        // Taps can only happen once loadSuccess has filled the adapter, so options is set by
        // then. The chosen option replaces the default first entry set in loadSuccess.
        gridviewNemu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item=options.get(position);
                if(item!=null){
                    adapter.setIndex(position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs here rather than in onCreate, so returning from the binding screens
        // opened by tips() re-reads the binding state.
        userData= CommonConfig.getUseData();
        // WeChat counts as bound only when getWeixin is exactly the string "true". Missing user
        // data or any other value leaves wx false.
        wx=userData!=null&&userData.getWeixin()!=null&&userData.getWeixin().equals("true");
        if(userData!=null){
            phone=userData.getPhone();
        }
        if(!wx||StringTools.isEmpty(phone)){
               tips();
        }
    }

    /**
     * 提示绑定微信和手机，离开则关闭页面
     */
    private void tips() {
        AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid("为保证你的资金安全，请绑定手机和微信后进行提现操作");
        AlertInfoDialog.DefaultButtonGroup buttonGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        buttonGroup.setCancelbtnText("狠心离开");
        buttonGroup.setConfirmBtnText("前去绑定");
        buttonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Only one binding screen is opened at a time, with WeChat first. If the phone is
                // still missing afterwards, the next onResume prompts again.
                if(!wx){
                    APPManager.getInstance().showActivity(MainWXCaskActivity.this, WXcashActivity.class);
                }else{
                    if(StringTools.isEmpty(phone)) {
                        APPManager.getInstance().showActivity(MainWXCaskActivity.this, PhonebdActivity.class);
                    }
                }
            }
        });
        buttonGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // Refusing to bind leaves the page, so no withdrawal can start without both
                // bindings.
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

    private void onsubmit() {
        // Checks run in order: name not empty, name passes verifyName, WeChat bound, phone
        // present. The first failure shows a toast and stops.
        if(StringTools.isEmpty(edInput.getText().toString().trim())){
            ToastUtil.showToast("请填写姓名");
            return;
        }
        if(!StringTools.verifyName(edInput.getText().toString().trim())){
            ToastUtil.showToast("请填写真实姓名");
            return;
        }
        if (!wx) {
            ToastUtil.showToast("请绑定微信号");
            return;
        }
        if (StringTools.isEmpty(phone)) {
            ToastUtil.showToast("请绑定手机号");
            return;
        }
        tiptx();
    }

    private void tiptx() {
        AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid("是否提现？");
        AlertInfoDialog.DefaultButtonGroup buttonGroup = new AlertInfoDialog.DefaultButtonGroup(this);
        buttonGroup.setCancelbtnText("取消");
        buttonGroup.setConfirmBtnText("确定提现");
        buttonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if(item!=null){
                    double money=0L;
                    // The option's coin value is compared with the user's balance. For example,
                    // coin 5 and balance "3.2" gives compare(3.2, 5.0) < 0, so a toast is shown
                    // and nothing is sent. When userData is null, the balance check is skipped.
                    String coin=item.getCoin()+"";
                    if(!StringTools.isEmpty(coin)){
                           money=Double.parseDouble(coin);
                        if(userData!=null&&Double.compare(Double.parseDouble(userData.getBalance()),money)<0){
                            ToastUtil.showToast("用户金额不足以提现");
                            return;
                        }
                    }
                    // Both sends pass the option number, the trimmed name, the RMB amount, the
                    // device model and the local IP. Only the presenter method differs by form.
                    if (mForm == 1) {
                        presenter.WeixinTixianSend(item.getAmt_no()+"", edInput.getText().toString().trim(), item.getAmt_renminbi()+"", UtlisIP.getSystemModel(), UtlisIP.getIPAddress(MainWXCaskActivity.this));
                    } else if (mForm == 2) {
                        presenter.OneYuanTixianWXSend(item.getAmt_no()+"", edInput.getText().toString().trim(), item.getAmt_renminbi()+"", UtlisIP.getSystemModel(), UtlisIP.getIPAddress(MainWXCaskActivity.this));
                    }
                }
            }
        });
        buttonGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // Cancelling the confirmation leaves the page rather than only closing the dialog.
                handleBack();
            }
        });
        dialog.setCustomFooterContent(buttonGroup);
        dialog.show();
    }



    /**
     * Failures leave the screen as it is, keeping any previously loaded options.
     */
    @Override
    public void showFailure() {
    }

    @Override
    public void loadSuccess(List<TixianSetBean.DataBean> options) {
        // A null or empty list leaves item, options and the grid unchanged.
        if(options!=null&&options.size()>0){
            // Preselecting the first entry lets the user submit without tapping any option.
            item=options.get(0);
            this.options=options;
            adapter.setData(options);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void tixianSuccess() {
        ToastUtil.showToastCenter("提现申请提交成功，等待审核中");
        // The name is saved after finish() is called, and on the next visit onCreate reads it back
        // to prefill the input.
        finish();
        SPUtils.setSPString(this,"weixin.name",edInput.getText().toString().trim());
        // The stored boolean "updata.tixianone" is set to false only for the one-yuan entry.
        if (mForm == 2) {
            SPUtils.setBoolean(this,"updata.tixianone",false);
        }
    }

    /**
     * 提现成功提示，确定后关闭页面
     */
    private void tixianSuccesstips() {
        AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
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
