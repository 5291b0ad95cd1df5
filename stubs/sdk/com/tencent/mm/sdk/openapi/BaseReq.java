package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's request base (see WXAPIFactory). */
public abstract class BaseReq {
    public String transaction;
}
