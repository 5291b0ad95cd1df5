package app.context.base;

import android.content.Context;

/**
 * 自定义上下文基类
 */
public abstract class BaseContextHolder {
    /** app上下文对象 */
    protected Context appContext;

    /**
     * Each subclass instance triggers ContextManager initialization; a null context throws
     * NullPointerException here.
     */
    protected BaseContextHolder(Context context) {
        // Keeps the application-wide context rather than the caller's, such as an Activity.
        appContext = context.getApplicationContext();

        /* 初始化 */
        ContextManager.getInstance(appContext).init();
    }
}
