/*
 * Callbacks that BaseRequest invokes when a request ends. Subclasses must implement onSuccess and
 * onError. The boolean hooks return false by default, which leaves BaseRequest's built-in success
 * and error handling in place.
 */
package com.android.MimiMake.ansys;

public abstract class BaseResponseHandler<T> {

    /** 网络请求成功后, 返回成功的数据*/
    abstract public void onSuccess(T response);

    /** 返回对象解析之后的错误信息*/
    public void onHandlerSuccessJsonFail(Exception e) {

    }

    /**返回错误或失败的信息*/
    abstract public void onError();

    /** 不论是成功还是失败, 都会执行的回调方法*/
    public void onFinish() {

    }

    /** 网络请求失败, 自定义返回错误的信息*/
    public boolean handleError(String message) {
        // Returning true makes get, delete and form POST skip their error dialogs and onError,
        // calling only onFinish.
        return false;
    }

    /** 网络请求失败且没有返回内容时, 自定义处理*/
    public boolean handleErrorEmpty() {
        return false;
    }

    /** 网络请求成功, 自定义返回的数据*/
    public boolean handleSuccess(byte[] message) {
        return false;
    }

    /** 是否展示请求错误的所有dialog*/
    public boolean showAllErrorDialog() {
        return false;
    }
}
