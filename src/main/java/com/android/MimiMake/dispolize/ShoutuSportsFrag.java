/*
 * Shows recruiting tips in three text views, two of which embed the user's invite code. The data
 * bean comes from CommonConfig.mentorBean when that is already set. Otherwise a
 * MentorHomePersenter is asked for it, and loadSuccess stores the result and reruns init. Because
 * init runs on every view creation and again after each successful load, the first tip appears at
 * once and the two code-bearing tips appear only once a bean is present.
 */
package com.android.MimiMake.dispolize;

import android.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.dispolize.persenter.MentorHomePersenter;
import com.android.MimiMake.dispolize.view.MentorHomeInfoView;
import com.android.MimiMake.utils.CommonConfig;

/**
 * 收徒详情
 */
public class ShoutuSportsFrag extends BaseFragment implements MentorHomeInfoView {

    @Bind(R.id.tv_sports_2)
    TextView tvSports2;
    @Bind(R.id.tv_sports_3)
    TextView tvSports3;
    @Bind(R.id.tv_sports_4)
    TextView tvSports4;
    private View view;
    private MentorHomeInfoBean.DataBean bean;
    private MentorHomePersenter persenter;
    private int my_invite_code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field and reused when the view is recreated, so only the
        // first call inflates. Binding is still redone each time because onDestroyView unbinds.
        if (view == null) {
            view = inflater.inflate(R.layout.shoutu_sports_frag, null);
        }
        ButterKnife.bind(this, view);
        bean = CommonConfig.mentorBean;
        if (bean == null) {
            if (persenter == null) {
                persenter = new MentorHomePersenter(this);
            }
            // The request is made only when no cached bean exists. The answer arrives through
            // loadSuccess or showFailure, and a failure leaves tvSports3 and tvSports4 unset.
            persenter.getMentorinfo();
        }
        init();
        return view;
    }

    private void init() {
        tvSports2.setText("1.用微信、QQ名字改成【玩赚宝赚手机话费】加人多的群闲聊，坐等别人加你。\n\n" +
                "2.通过QQ群搜索关键字：赚钱、兼职、任务赚钱、求职、红包、手机赚钱等，申请入群后私发群友单独邀请。"+"\n\n" +
                "3.通过百度搜索关键词如：微信红包群、微信赚钱群、宝妈群、兼职群、福利群、手赚群等扫二维码加群，入群后分享邀请信息，分享自己赚钱经验。");
        // Without a bean, tvSports3 and tvSports4 are left untouched; loadSuccess calls init again
        // once a bean arrives, which rewrites all three views.
        if(bean!=null){
            my_invite_code = bean.getMy_invite_code();
            tvSports3.setText("通过论坛如:百度贴吧、兼职吧、豆瓣、知乎、论坛等热门社区回贴，搜索如：兼职、创业、招聘、销售、营销等关键词，看完贴后回贴评论如：我推荐你玩赚宝手机APP,每月多赚600元，应用宝搜索”赚宝”下载，填写我的邀请码"+my_invite_code+"。");
            tvSports4.setText("1.手机应用商店搜索“赚宝”刷评论：如：赚宝真不错，每天赚点零花钱充话费，填写我的邀请码"+my_invite_code+" 可领取红包。\n\n" +
                    "2.通过热门应用APP下面刷评论：如：抖音、兼职猫、斗米、58同城、王者荣耀、快手、吃鸡等应用，评论如：手机做兼职每月多赚600元，应用宝搜索”赚宝”下载，填写我的邀请码"+my_invite_code+"。");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadSuccess(MentorHomeInfoBean.DataBean bean) {
        // A null result is ignored, so a bean that is already held is never cleared.
        if (bean != null) {
            this.bean=bean;
            init();
        }
    }

    @Override
    public void showFailure() {

    }
}
