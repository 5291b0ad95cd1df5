package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Plain stand-in for the old WeChat SDK (package com.tencent.mm.sdk; no registry serves it, and
 * WeChat sharing is not rebuilt). isWXAppInstalled asks the package manager for com.tencent.mm.
 * Without WeChat, sendReq does nothing and returns false; with it, a share's title, description
 * and page address go to WeChat as plain text through the system's share intent.
 */
public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToWX.Req) || ((SendMessageToWX.Req) req).message == null) {
                    return false;
                }
                WXMediaMessage message = ((SendMessageToWX.Req) req).message;
                StringBuilder text = new StringBuilder();
                for (String part : new String[]{message.title, message.description,
                        message.mediaObject instanceof WXWebpageObject ? ((WXWebpageObject) message.mediaObject).webpageUrl : null}) {
                    if (part != null && !part.isEmpty()) {
                        text.append(text.length() > 0 ? "\n" : "").append(part);
                    }
                }
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text.toString())
                        .setPackage(WECHAT_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isWXAppInstalled() || send.resolveActivity(app.getPackageManager()) == null) {
                    return false;
                }
                app.startActivity(send);
                return true;
            }
        };
    }
}
