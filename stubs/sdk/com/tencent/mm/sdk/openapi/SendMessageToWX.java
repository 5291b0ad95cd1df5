package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's share request (see WXAPIFactory). */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** a chat */
        public static final int WXSceneSession = 0;
        /** the moments */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
