package com.android.MimiMake.utils;

import android.Utlis.BitmapUtil;
import android.Utlis.ToastUtil;
import android.app.Activity;
import android.base.MainApplication;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.android.MimiMake.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

/**
 * Sharing the invite page to WeChat and QQ, and opening QQ chats and groups.
 */
public class ShareUtils {

    /** shares the invite page with inviteCode to a QQ friend */
    public static void qqShare(Activity activity, String inviteCode, String url) {
        MainApplication.getInstance().getmTencent().shareToQQ(activity, qqParams(activity, inviteCode, url), new ShareUiListener());
    }

    /** shares the invite page with inviteCode to the QQ space */
    public static void qqQzoneShare(Activity activity, String inviteCode, String url) {
        MainApplication.getInstance().getmTencent().shareToQzone(activity, qqParams(activity, inviteCode, url), new ShareUiListener());
    }

    private static Bundle qqParams(Context context, String inviteCode, String url) {
        Bundle params = new Bundle();
        params.putString("title", context.getString(R.string.sharetitle) + inviteCode);
        params.putString("summary", context.getString(R.string.sharecontent));
        params.putString("targetUrl", url);
        params.putString("imageUrl", context.getString(R.string.shareimg));
        params.putString("appName", context.getString(R.string.app_name));
        return params;
    }

    /**
     * Shares a web page to WeChat, scene 0 a chat and 1 the moments. The picture at imageUrl is
     * fetched off the main thread for the thumbnail.
     */
    public static void ShareUrl(final IWXAPI api, final String url, final String imageUrl, final int scene, Context context, final String title, final String description) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
                message.title = title;
                message.description = description;
                Bitmap image = BitmapUtil.url2bitmap(imageUrl);
                if (image != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Bitmap.createScaledBitmap(image, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                    message.thumbData = out.toByteArray();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = message;
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    /** opens the QQ group whose key is key */
    public static void JoinQQGroup(String key, Context context) {
        open(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    /** opens a QQ chat with the number qq */
    public static void JoinQQ(String qq, Context context) {
        open(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast("未安装手机QQ或安装的版本不支持");
            return;
        }
        context.startActivity(intent);
    }

    /** tells the user how a QQ share ended */
    public static class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast("取消分享");
        }
    }
}
