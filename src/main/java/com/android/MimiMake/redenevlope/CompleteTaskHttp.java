/*
 * Wraps three server calls that finish reward tasks or report an installed app. Each method builds
 * a request object, posts it, and on the reply does some of the following: hands a result to a
 * ListerHandler, stores a completion flag, broadcasts a balance refresh, or stops MyService2. The
 * methods are static and keep no state of their own. installSuccessApk instead reads task beans
 * held in CommonConfig, so those must be set before it is called. The two finish calls take the
 * client IP from the caller, while the install report looks it up itself.
 */
package com.android.MimiMake.redenevlope;

import android.Utlis.SPUtils;
import android.Utlis.UtlisIP;
import android.base.MainApplication;
import android.content.Intent;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.redenevlope.request.FinisheclusiveRequest;
import com.android.MimiMake.redenevlope.request.InstallApkRequest;
import com.android.MimiMake.redenevlope.request.XinshouCompleteRequest;
import com.android.MimiMake.service.MyService2;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ListerHandler;

public class CompleteTaskHttp {

    /**
     * 新手推荐任务
     * @param take_activity_id  任务id
     * @param activityTitle     任务标题
     * @param award             奖励数额
     * @param parentId          分享人id
     */
    public static void ObtainAward(final String take_activity_id, String activityTitle, final String award,
    final String parentId, String makeIp, final ListerHandler listerHandler){
        // Sends the five arguments plus the sid the request reads when it is constructed.
        // listerHandler may be null, in which case only the broadcast follows a reply with data.
        XinshouCompleteRequest request = new XinshouCompleteRequest();
        request.take_activity_id = take_activity_id;
        request.activityTitle = activityTitle;
        request.award = award;
        request.parentId = parentId;
        request.makeIp = makeIp;
        request.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean bean) {

                // A reply without data does nothing, so neither the handler nor the broadcast
                // fires. The handler gets the amount as text through concatenation with an empty
                // string.
                if(bean.getData() != null){
                    if(listerHandler != null){
                        listerHandler.onSuccess("" + bean.getData().getAmount());
                    }
                    //发送广播更新余额
                    Intent intent = new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD);
                    MainApplication.getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onError() {
                // On a failed post the handler gets onFailed and no broadcast is sent.
                if(listerHandler != null){
                    listerHandler.onFailed();
                }
            }
        });
    }

    /**
     * 新手专属任务
     */
    public static void FinishEclusive(final String invite_code, String title, final String award,
    String activity_id, String makeIp, final ListerHandler listerHandler){
        // Unlike ObtainAward, the success path returns the invite_code argument to the handler,
        // not a value from the reply.
        FinisheclusiveRequest request = new FinisheclusiveRequest();
        request.activity_id = activity_id;
        request.invite_code = invite_code;
        request.title = title;
        request.award = award;
        request.makeIp = makeIp;
        request.postRequest(new BaseResponseHandler<DXWXBean>() {
            @Override
            public void onSuccess(DXWXBean bean) {

                // Both bean and its data are checked here; if either is null the call ends without
                // touching the handler, the flag or the broadcast.
                if(bean != null && bean.getData() != null){
                    if(listerHandler != null){
                        listerHandler.onSuccess(invite_code);
                    }

                    //设置专属任务已完成状态
                    SPUtils.setBoolean(MainApplication.getContext(), "updata.zhuanshustatu", true);

                    //发送广播更新余额
                    Intent intent = new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD);
                    // The completion flag is set only on a reply with data, so a failed post
                    // leaves it unchanged.
                    MainApplication.getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onError() {
                if(listerHandler != null){
                    listerHandler.onFailed();
                }
            }
        });
    }

    /**
     * 安装成功上报接口
     */
    public static void installSuccessApk(){
        // Both beans are required because this report also sends two ids from dataBean; if either
        // bean is null this report is skipped.
        if(CommonConfig.gaoebean != null && CommonConfig.dataBean != null){
            InstallApkRequest request = new InstallApkRequest();
            // The endpoint path is set here because InstallApkRequest's API_ID defaults to an
            // empty string; this branch posts to the gaoe path.
            request.API_ID = "/count/mark/success/installed/gaoe";
            // Concatenating with an empty string turns each getter result into text, so a null
            // value is sent as "null".
            request.taskBaseId = "" + CommonConfig.gaoebean.getTask_base_id();
            request.taskType = "" + CommonConfig.gaoebean.getTask_type();
            request.appPackge = "" + CommonConfig.gaoebean.getAppPackge();
            request.cpId = "" + CommonConfig.gaoebean.getCpId();
            request.taskJietuId = "" + CommonConfig.dataBean.getTaskJietuId();
            request.takeJietuId = "" + CommonConfig.dataBean.getTakeJietuId();
            request.makeIp = "" + UtlisIP.getIPAddress(MainApplication.getContext());
            request.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
                // Stopping MyService2 in both onSuccess and onError ends the service once the
                // report finishes, whatever its outcome.
                @Override
                public void onSuccess(DXWXBean bean) {
                    //安装成功，结束掉服务
                    Intent intent = new Intent(MainApplication.getContext(), MyService2.class);
                    MainApplication.getContext().stopService(intent);
                }

                @Override
                public void onError() {
                    //安装成功，结束掉服务
                    Intent intent = new Intent(MainApplication.getContext(), MyService2.class);
                    MainApplication.getContext().stopService(intent);
                }
            });
        }

        // This check is independent of the first block, so when gaoebean, dataBean and shiwanBean
        // are all set, two reports are posted and each reply stops MyService2.
        if(CommonConfig.shiwanBean != null){
            InstallApkRequest request = new InstallApkRequest();
            // This report sets neither taskJietuId nor takeJietuId, so both keep their
            // empty-string defaults.
            request.API_ID = "/count/mark/success/installed/shiwan";
            request.taskBaseId = "" + CommonConfig.shiwanBean.getTask_base_id();
            request.taskType = "" + CommonConfig.shiwanBean.getTask_type();
            request.appPackge = "" + CommonConfig.shiwanBean.getAppPackge();
            request.cpId = "" + CommonConfig.shiwanBean.getCpId();
            request.makeIp = "" + UtlisIP.getIPAddress(MainApplication.getContext());
            request.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
                @Override
                public void onSuccess(DXWXBean bean) {
                    //安装成功，结束掉服务
                    Intent intent = new Intent(MainApplication.getContext(), MyService2.class);
                    MainApplication.getContext().stopService(intent);
                }

                @Override
                public void onError() {
                    //安装成功，结束掉服务
                    Intent intent = new Intent(MainApplication.getContext(), MyService2.class);
                    MainApplication.getContext().stopService(intent);
                }
            });
        }
    }
}
