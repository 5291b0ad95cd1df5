package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's API handle (see WXAPIFactory). */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** whether package com.tencent.mm is installed */
    boolean isWXAppInstalled();

    /** @return whether the request was handed to WeChat */
    boolean sendReq(BaseReq req);
}
