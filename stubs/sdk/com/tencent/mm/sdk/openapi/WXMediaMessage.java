package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's shared message (see WXAPIFactory). */
public class WXMediaMessage {
    /** what the message carries, e.g. a WXWebpageObject */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
