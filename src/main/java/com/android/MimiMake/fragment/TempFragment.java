/*
 * Routes a string jump type to an activity, a third-party task SDK or a share action. jumpActivity
 * is the single entry point. Its share cases call share, which takes invite data from a local
 * SPUtils cache keyed by the session id or, failing that, requests it from the server. share then
 * hands the data to AKEYShare, which picks WeChat or QQ sharing by a code from 0 to 3. The
 * dataBean field holds the user profile; when it is null, the game-task cases fill it from the
 * cached user data and keep it for later calls.
 */
package com.android.MimiMake.fragment;

import android.Utlis.BaseConfig;
import android.Utlis.DeviceUuidFactory;
import android.Utlis.SPUtils;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.base.BaseFragment;
import android.base.MainApplication;
import android.os.Bundle;

import com.android.MimiMake.MainActivity;
import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.MyApplication;
import com.android.MimiMake.contests.ShoutuContests;
import com.android.MimiMake.dask.diamonddask.DiamondDaskList;
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dispolize.DispolizeReward;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.dispolize.request.MentorHomeInfoRequest;
import com.android.MimiMake.main.FragmentUtils;
import com.android.MimiMake.otherSdk.CoalitionSdk;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ShareUtils;
import com.mdad.sdk.mduisdk.AdManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.toomee.mengplus.manager.TooMeeManager;

import fsa.wes.ddt.os.OffersManager;

public class TempFragment extends BaseFragment {

    /**
     * User profile read by the game-task cases. Subclasses may set it; when it is still null, it
     * is loaded from the cached user data the first time one of those cases runs.
     */
    protected UserInfoBean.DataBean dataBean;

    /**
     * Unknown jump types fall through the switch and do nothing. The bundle is created up front
     * but only filled by the task-list cases, which pass a currIndex of 0 or 1 so DaskListActivity
     * opens on its first or second page.
     */
    public void jumpActivity(String jumpType) {

        Bundle bundle = new Bundle();
        switch (jumpType) {
            case "recruit":
                //推广招聘
                APPManager.getInstance().showActivity(getActivity(), DispolizeReward.class);
                break;
            // Share codes here must match AKEYShare: 0 and 1 go to WeChat (friends, circle), 2 to
            // QQ friends and 3 to QQ space.
            case "share_wx_circle":
                share(1);

                break;

            case "share_wx_friends":
                share(0);

                break;

            case "share_qq_space":
                share(3);

                break;

            case "share_qq_friends":

                share(2);

                break;

            case "vip":
                // Stores the recruit tab tag and sub-index 1 in BaseConfig before MainActivity is
                // shown, then finishes the current activity.
                BaseConfig.STATE_FOCUS_INDEX = FragmentUtils.FG_RECRUIT_TAG;
                BaseConfig.SUB_STATE_FOCUS_INDEX = 1;
                APPManager.getInstance().showActivity(getActivity(), MainActivity.class);
                APPManager.getInstance().finishActivity(getActivity());
                break;
            case "to_diamond"://跳转钻石做任务
                APPManager.getInstance().showActivity(getActivity(), DiamondDaskList.class);
                break;
            case "to_trytask"://跳转试玩任务

                bundle.putInt("currIndex", 0);
                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;

            case "to_hightask"://跳转到高佣任务

                bundle.putInt("currIndex", 1);

                APPManager.getInstance().showActivity(getActivity(), DaskListActivity.class, bundle);
                break;
            case "to_youxizuan"://游戏赚
                // If neither the field nor the cache yields a profile, nothing happens and no
                // message is shown. When the profile's is_youxizuan flag is false, the user only
                // gets a toast.
                if (dataBean == null) {
                    //读取本地
                    dataBean = CommonConfig.getCachedUserData();
                }
                if (dataBean != null) {

                    if (dataBean.is_youxizuan()) {
                        // The uid is turned into a string by concatenation. init is given the
                        // user's mid, uid and token before start opens the SDK screen.
                        TooMeeManager.init(MyApplication.getContext(), dataBean.getMid(), dataBean.getUid() + "", dataBean.getToken(), null);//传入参数
                        TooMeeManager.start(getActivity());
                    } else {
                        //提示敬请期待
                        ToastUtil.showToastCenter("敬请期待");

                    }
                }
                break;
            case "to_shoutuhuodong":
                APPManager.getInstance().showActivity(getActivity(), ShoutuContests.class);
                break;

            case "to_lianm":
                APPManager.getInstance().showActivity(getActivity(), CoalitionSdk.class);
                break;
            case "to_xiaoyou":
                // tmDevice from this factory becomes the device_code query parameter of the task
                // URL built below, together with the profile's mid, token and uid.
                DeviceUuidFactory deviceUuid = new DeviceUuidFactory(getContext());
                //小游
                if (dataBean == null) {
                    //读取本地
                    dataBean = CommonConfig.getCachedUserData();
                }
                if (dataBean != null) {

                    if (dataBean.is_youxizuan()) {
                        TooMeeManager.init(MyApplication.getContext(), dataBean.getMid(), dataBean.getUid() + "", dataBean.getToken(), null);//传入参数
                        String url = "https://task.juxiangwan.com/reward?sw=false&from=sdk&device_code=" + deviceUuid.tmDevice + "&mid=" + dataBean.getMid() + "&utoken=" + dataBean.getToken() + "&resource_id=" + dataBean.getUid();
                        // Unlike the to_youxizuan case, start is given an explicit URL as well as
                        // a context.
                        TooMeeManager.start(getContext(), url);
                    } else {
                        //提示敬请期待
                        ToastUtil.showToastCenter("敬请期待");

                    }
                }

                break;
            case "to_youmi":
                OffersManager.getInstance(getContext()).showOffersWall();
                break;
            case "to_midong":
                // The task list is opened first and its title is set afterwards; the to_juhe case
                // follows the same order for the common task list.
                AdManager.getInstance(getContext()).openWeChatTaskSetList(getActivity());
                AdManager.getInstance(getContext()).setWeChatTaskTitle("幂动任务");
                break;
            case "to_juhe":
                AdManager.getInstance(getContext()).openCommonTaskList(getActivity());
                AdManager.getInstance(getContext()).setCommonTaskTitle("聚合任务");
                break;

        }


    }

    //分享
    private void share(int shareType) {
        // Local copy of the mentor info, saved under the session id; this local variable shadows
        // the user-profile field. When the copy is missing, the request is posted, and sharing
        // happens only if both the response and its data are non-null. Errors are ignored, so a
        // failed request ends with no share and no message.
        MentorHomeInfoBean.DataBean dataBean = (MentorHomeInfoBean.DataBean) SPUtils.readProduct(getContext(), CommonConfig.getSid());

        if (dataBean != null) {
            AKEYShare(dataBean, shareType);
        } else {
            new MentorHomeInfoRequest().postRequestNoLoading(new BaseResponseHandler<MentorHomeInfoBean>() {
                @Override
                public void onSuccess(MentorHomeInfoBean result) {
                    if (result != null) {
                        if (result.getData() != null)
                            AKEYShare(result.getData(), shareType);
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

    }

    //微信，QQ分享
    private void AKEYShare(MentorHomeInfoBean.DataBean dataBean, int shareType) {

        // Codes 0 and 1 are passed to shareWX unchanged, so the WeChat call receives the same
        // number the caller chose. Any other code does nothing.
        switch (shareType) {
            case 0:   //微信好友
            case 1:  //微信朋友圈
                shareWX(dataBean, shareType);

                break;
            case 2: //分享给QQ

                // Prepending an empty string turns the invite code into text whatever its type.
                ShareUtils.qqShare(getActivity(), "" + dataBean.getMy_invite_code(), dataBean.getMy_invite_url());
                break;

            case 3: //分享到QQ空间
                ShareUtils.qqQzoneShare(getActivity(), "" + dataBean.getMy_invite_code(), dataBean.getMy_invite_url());
                break;

        }
    }

    //微信分享
    private void shareWX(MentorHomeInfoBean.DataBean dataBean, int shareType) {
        IWXAPI wechatapi = MainApplication.getInstance().getWechatapi();
        // The title is the sharetitle resource followed by the invite code. The image is passed as
        // a string resource, not a bitmap.
        String title = getResources().getString(R.string.sharetitle) + dataBean.getMy_invite_code();
        String content = getResources().getString(R.string.sharecontent);
        String shareImage = getResources().getString(R.string.shareimg);
        String url = dataBean.getMy_invite_url();
        // Sharing goes ahead only when the WeChat app is reported as installed; otherwise a toast
        // tells the user.
        if (wechatapi.isWXAppInstalled()) {
            ShareUtils.ShareUrl(wechatapi, url, shareImage, shareType, getContext(), title, content);
        } else {
            ToastUtil.showToast("您还未安装微信相关应用");
        }

    }
}
