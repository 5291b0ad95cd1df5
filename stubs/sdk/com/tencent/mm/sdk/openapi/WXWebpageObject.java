package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's web page message content (see WXAPIFactory). */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
