/*
 * Builds the cash-withdrawal screen: a scrolling text banner plus three tap targets that open the
 * WeChat withdrawal, Alipay withdrawal and withdrawal history screens. onCreateView fills the
 * banner list from CommonConfig or, when that is empty, with 20 random entries built from the
 * names list and money string resources. The layout is inflated once and cached in view. Tapping a
 * banner item replaces its contents with 50 newly generated entries. onResume and onStop start and
 * stop the banner animation, and the cached user data decides whether the banner row shows and
 * whether WeChat withdrawal opens or a notice dialog appears instead.
 */
package com.android.MimiMake.fragment;

import android.Utlis.StringTools;
import android.base.APPManager;
import android.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlertInfoDialog;
import android.widget.LinearLayout;

import com.android.MimiMake.R;
import com.android.MimiMake.cask.MainAiPayCaskActivity;
import com.android.MimiMake.cask.MainWXCaskActivity;
import com.android.MimiMake.dispolize.MainWithDrawalDetail;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.widget.ITextBannerRunListener;
import com.android.MimiMake.widget.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class CashFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view, kept so that inflation and listener setup run only once per fragment
     * instance.
     */
    private View view;
    private TextBannerView tv_banner;
    private List<String> mList;  //轮播通知集合
    private List<String> names;  //名字集合

    /**
     * Re-read on every onCreateView and may be null; when null the banner row is hidden and WeChat
     * taps show the notice dialog.
     */
    private UserInfoBean.DataBean userData;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        userData = CommonConfig.getUseData();
        // Must run before the fallback loop, which reads names by index.
        initnameList();
        mList = CommonConfig.getLunbolist();
        // The fallback runs when the config gives either null or an empty list.
        if (mList == null||mList.size()==0){
            mList = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                // Math.random() is in [0,1), so times 5 plus 1 lies in [1,6) and truncates to
                // 1..5; for example 0.63 gives 4.15, then 4, which picks money100.
                int pos = (int)((Math.random()*5)+1);
                String money;
                if (pos==1){
                    money = getString(R.string.money1);
                }else if (pos==2){
                    money = getString(R.string.money30);
                }else if (pos==3){
                    money = getString(R.string.money50);
                }else if (pos==4){
                    money = getString(R.string.money100);
                }else{
                    money = getString(R.string.money150);
                }

                // Index range is 0..19; for example 0.999 gives 19.98, then 19.
                int pos2 = (int)((Math.random()*20));
                mList.add(StringTools.getTextTixianLunbo(names.get(pos2),money));
            }
        }
        // Only the first creation passes mList to the banner; later calls rebuild mList but reuse
        // the existing view.
        if (view==null) {
             // With a null parent, the root's layout params are not resolved against the
             // container.
             view = inflater.inflate(R.layout.cash_fragment, null);
            // initView needs view assigned first because it looks up children through it.
            initView();

            tv_banner.setDatas(mList,true);
        }
        return view;
    }

    //名字列表
    private void initnameList(){
        // Holds twenty-one entries, while the fallback loop reads only indices 0 through 19.
        names = new ArrayList<>();
        names.add("安稳随心");
        names.add("夕颜若雪");
        names.add("安之若素");
        names.add("陌上流桑ゞ");
        names.add("逆天丶秋");
        names.add("烟花易冷＂");
        names.add("时间晚安");
        names.add("曲终人散╮");
        names.add("夹杂忧伤");
        names.add("小柒ヾ");
        names.add("小聪班长");
        names.add("Alone");
        names.add("潜力无限");
        names.add("残街游魂");
        names.add("几度离伤");
        names.add("尤物少女");
        names.add("Ｐoｐkerｔ");
        names.add("不被注目");
        names.add("空山梦.");
        names.add("挑逗爱情");
        names.add("纯洁你");
    }


    private void initView() {
        tv_banner = (TextBannerView) view.findViewById(R.id.tv_banner2);
        tv_banner.setItemRunListener(new ITextBannerRunListener() {
            @Override
            public void onItemClick(String text,int position) {
                // Clears the same list object the banner was given, then refills it in place.
                mList.clear();
                for (int i = 0; i < 50; i++) {
                    int pos = (int)((Math.random()*5)+1);
                    String money;
                    if (pos==1){
                        money = "1.0";
                    }else if (pos==2){
                        money = "10.0";
                    }else if (pos==3){
                        money = "30.0";
                    }else if (pos==4){
                        money = "50.0";
                    }else{
                        money = "100.0";
                    }

                    // Yields 1000..9999, so the label becomes "11" plus four digits, such as
                    // 114271.
                    int digits = (int)(Math.random()*9000+1000);
                    mList.add(StringTools.getTextTixianLunbo("11"+digits,money));
                }

                tv_banner.setDatas(mList,true);
            }
        });

        LinearLayout liner_cash_weixin = (LinearLayout)view.findViewById(R.id.liner_cash_weixin);
        liner_cash_weixin.setOnClickListener(this);
        LinearLayout liner_cash_zhifb = (LinearLayout)view.findViewById(R.id.liner_cash_zhifb);
        liner_cash_zhifb.setOnClickListener(this);
        LinearLayout liner_cash_jilu = (LinearLayout)view.findViewById(R.id.liner_cash_jilu);
        LinearLayout liner_lunbo = (LinearLayout)view.findViewById(R.id.liner_lunbo);

        // The banner row shows only when user data exists and its banner flag is set.
        if (userData!=null&&userData.is_tixian_lunbo()){
            liner_lunbo.setVisibility(View.VISIBLE);
        }else{
            liner_lunbo.setVisibility(View.GONE);
        }
        liner_cash_jilu.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // tv_banner stays null until initView has run, so both lifecycle hooks guard it.
        if(tv_banner!=null){
            tv_banner.stopViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(tv_banner!=null){
            tv_banner.startViewAnimator();
        }
    }

    /**
     * Shows a single-button dialog whose confirm button only dismisses it.
     */
    public void lockTips(String title, String message) {
        AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), title);
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid(message);
        AlertInfoDialog.DefaultButtonGroup mDefaultFooter = new AlertInfoDialog.DefaultButtonGroup(getContext());
        mDefaultFooter.setConfirmBtnText("确定");
        mDefaultFooter.setSingleButton();
        mDefaultFooter.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(mDefaultFooter);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three withdrawal rows fall through without action.
        switch (view.getId()){
            case R.id.liner_cash_weixin:
                if (userData!=null&&userData.isIs_open_tixian_weixin()){
                    Bundle bundle  = new Bundle();
                    // Passes key "form" with value 1 to the WeChat withdrawal screen, which is
                    // opened only while user data allows WeChat withdrawal.
                    bundle.putInt("form",1);
                    APPManager.getInstance().showActivity(getActivity(),MainWXCaskActivity.class,bundle);
                }else{
                    lockTips("温馨提示","今日微信提现已达上限\n请使用支付宝提现。");
                }

                break;
            case R.id.liner_cash_zhifb:
                APPManager.getInstance().showActivity(getActivity(),MainAiPayCaskActivity.class);
                break;

            case R.id.liner_cash_jilu:
                APPManager.getInstance().showActivity(getActivity(),MainWithDrawalDetail.class);
                break;
        }
    }
}
