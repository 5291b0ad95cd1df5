/*
 * Sends HTTP requests through AsyHttpManger for subclasses that declare their inputs as public
 * fields marked with Parameter. Before each send, reflection turns those fields into parameters,
 * and a field whose resolved name is API_ID sets the endpoint instead of being sent. GET, DELETE
 * and form POST send RequestParams, while JSON POST and PUT send a string map plus jsonBody. A
 * successful body is parsed into the response class and passed to onSuccess when its status is 200
 * to 209. Other statuses and failure bodies go to handleErrorCode, which picks an ErrorDialog by
 * status, and each callback ends with onFinish.
 */
package com.android.MimiMake.ansys;

import android.base.APPManager;
import android.text.TextUtils;
import android.widget.ErrorDialog;
import android.widget.RequestLoadingDialog;

import com.android.base.net.AsyHttpManger;
import com.android.base.utils.LogMgr;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

public class BaseRequest<T extends BaseResponse> extends RequestAnnotation {

    /**
     * Filled by Gson from the status and msg keys of an error body; a body without status leaves
     * it 0, which falls to the default branch of handleErrorCode.
     */
    private class ErrorInfo {
        private int status;
        private String msg;

        @Override
        public String toString() {
            return "ErrorInfo{" +
                    "status=" + status +
                    ", msg='" + msg + '}';
        }
    }

    private static final String TAG = BaseRequest.class.getSimpleName();

    /**
     * Endpoint id handed to AsyHttpManger. It is assigned only as a side effect of setupParams or
     * setupMapParams, from the Parameter field whose resolved name is API_ID, so each send builds
     * its parameters before reading it.
     */
    private String API_ID;
    /**
     * Sent as its toString() by postJson and putJson, so it must be set before postJsonRequest or
     * putJsonRequest is called; a null value throws a NullPointerException from the call, after
     * the loading dialog may already be showing.
     */
    public JSONObject jsonBody;
    /**
     * When true, doPost calls AsyHttpManger.addCcbHeader before each form POST; the GET, DELETE
     * and JSON calls ignore it.
     */
    public boolean needCcbHeader;

    /**
     * Instantiated with newInstance on every successful response to parse the body, so it needs a
     * reachable no-argument constructor; if instantiation fails, the handler gets
     * onHandlerSuccessJsonFail instead of onSuccess.
     */
    private Class<T> responseClass;

    public BaseRequest(Class<T> clazz) {
        this.responseClass = clazz;
    }

    private void showLoading() {
        RequestLoadingDialog.getInstance().showLoading(true, 0, -1);
    }

    public void getRequest(String[] pathArgs, BaseResponseHandler<T> responseHandler, boolean showLoading) {
        get(pathArgs, responseHandler, showLoading);
    }

    /**
     * Shows the loading dialog by default.
     */
    public void getRequest(String[] pathArgs, BaseResponseHandler<T> responseHandler) {
        get(pathArgs, responseHandler, true);
    }

    private void get(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Must run before API_ID is read below, because this is the step that assigns API_ID from
        // the annotated fields.
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        AsyHttpManger.get(API_ID, pathArgs, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // handleSuccessJson reports a non-2xx status itself through handleErrorCode, so
                // onError is not called on this path even when the body carries an error status.
                handleSuccessJson(response, responseHandler, showLoading);
                responseHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (showLoading) {
                    RequestLoadingDialog.getInstance().dismissLoading();
                }
                // If the handler's handleError claims the body, only onFinish follows; otherwise a
                // non-empty body gets a status dialog, and onError and onFinish run for any body,
                // including a null one.
                if (errorResponse != null) {
                    String errInfo = new String(errorResponse);
                    if (responseHandler.handleError(errInfo)) {
                        responseHandler.onFinish();
                        return;
                    }

                    if (!errInfo.isEmpty()) {
                        LogMgr.error("errInfo", errInfo);
                        handleErrorCode(errInfo, responseHandler, showLoading, "get");
                    }
                }
                LogMgr.error("FAILED", e.toString());
                responseHandler.onError();
                responseHandler.onFinish();
            }
        });
    }

    /**
     * The doPost callbacks read this field when the response arrives, not when the request was
     * sent, so the handler used is whichever post overload stored it last.
     */
    public BaseResponseHandler<T> postHandler;

    public void postRequestNoLoading(String[] pathArgs, final BaseResponseHandler<T> responseHandler) {
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        postHandler = responseHandler;
        doPost(pathArgs, params, false);
    }

    public void postRequestNoLoading(final BaseResponseHandler<T> responseHandler) {
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        postHandler = responseHandler;
        doPost(new String[]{}, params, false);
    }

    public void postRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler) {
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        postHandler = responseHandler;
        doPost(pathArgs, params, true);
    }

    public void postRequest(final BaseResponseHandler<T> responseHandler) {
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        postHandler = responseHandler;
        doPost(new String[]{}, params, true);
    }

    /**
     * The only form-post overload that lets the caller choose the loading flag; the others fix it
     * to true or false.
     */
    public void postRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        RequestParams params = setupParams();
        LogMgr.error("============param============", params.toString());
        LogMgr.error("============API_ID============", API_ID);
        postHandler = responseHandler;
        doPost(pathArgs, params, showLoading);
    }

    private void doPost(String[] pathArgs, RequestParams params, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }

        if (needCcbHeader) {
            AsyHttpManger.addCcbHeader();
        }

        AsyHttpManger.post(API_ID, pathArgs, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // A true return from handleSuccess means the handler consumed the raw bytes
                // itself, so only the loading dialog is closed here; false sends the bytes through
                // the normal JSON parse and status check, which closes the dialog on its own.
                if (postHandler.handleSuccess(response)) {
                    if (showLoading) {
                        RequestLoadingDialog.getInstance().dismissLoading();
                    }
                } else {
                    handleSuccessJson(response, postHandler, showLoading);
                }
                postHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (showLoading) {
                    RequestLoadingDialog.getInstance().dismissLoading();
                }

                // A body still goes to handleError first, even when it is empty; if the handler
                // does not claim it, a non-empty body gets a status dialog and onError, while an
                // empty body gets neither before onFinish.
                if (errorResponse != null) {
                    String errInfo = new String(errorResponse);
                    if (!errInfo.isEmpty()) {
                        LogMgr.error("errInfo", errInfo);
                    }

                    if (postHandler.handleError(errInfo)) {
                        postHandler.onFinish();
                        return;
                    }

                    if (!errInfo.isEmpty()) {
                        handleErrorCode(errInfo, postHandler, showLoading, "post");
                        postHandler.onError();
                    }
                } else {
                    // With no body at all, handleErrorEmpty may claim the failure; otherwise the
                    // network-problem dialog is shown, and confirming it restarts the app.
                    LogMgr.error("FAILED", e.toString());
                    if (postHandler.handleErrorEmpty()) {
                        postHandler.onFinish();
                        return;
                    }
                    initErrorDialog("手机网络有问题，请重启！");
                    postHandler.onError();
                }
                postHandler.onFinish();
            }
        });
    }

    private void deleteRequestNoLoading(String[] pathArgs, BaseResponseHandler<T> responseHandler) {
        deleteRequest(pathArgs, responseHandler, false);
    }

    public void deleteRequest(String[] pathArgs, BaseResponseHandler<T> responseHandler) {
        deleteRequest(pathArgs, responseHandler, true);
    }

    /**
     * Follows the same flow as get, but on the DELETE verb and without logging the parameters.
     */
    private void deleteRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Also assigns API_ID, which the delete call below reads.
        RequestParams params = setupParams();
        AsyHttpManger.delete(API_ID, pathArgs, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                handleSuccessJson(response, responseHandler, showLoading);
                responseHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (showLoading) {
                    RequestLoadingDialog.getInstance().dismissLoading();
                }
                if (errorResponse != null) {
                    String errInfo = new String(errorResponse);
                    if (responseHandler.handleError(errInfo)) {
                        responseHandler.onFinish();
                        return;
                    }

                    if (!errInfo.isEmpty()) {
                        LogMgr.error("errInfo", errInfo);
                        handleErrorCode(errInfo, responseHandler, showLoading, "delete");
                    }
                }
                LogMgr.error("FAILED", e.toString());
                responseHandler.onError();
                responseHandler.onFinish();
            }
        });
    }

    public void postJsonRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        postJson(pathArgs, responseHandler, showLoading);
    }


    public void postJsonRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler) {
        postJson(pathArgs, responseHandler, true);
    }

    private void postJson(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Builds the map and assigns API_ID, so it must come before the API_ID use below; the top
        // activity is passed as the request context.
        Map<String, String> map = setupMapParams();
        LogMgr.error("============param============", map.toString());
        LogMgr.error("============API_ID============", API_ID);

        AsyHttpManger.postJson(APPManager.getInstance().getTopActivity(), API_ID, pathArgs, map, jsonBody.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                handleSuccessJson(response, responseHandler, showLoading);
                responseHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (showLoading) {
                    RequestLoadingDialog.getInstance().dismissLoading();
                }
                // Unlike get and delete, the handleError hook is not consulted: a non-empty body
                // always goes to handleErrorCode, then onError and onFinish follow.
                if (errorResponse != null) {
                    String errInfo = new String(errorResponse);
                    if (!errInfo.isEmpty()) {
                        LogMgr.error("errInfo", errInfo);
                        handleErrorCode(errInfo, responseHandler, showLoading, "postJson");
                    }
                }
                LogMgr.error("FAILED", e.toString());
                responseHandler.onError();
                responseHandler.onFinish();
            }
        });
    }

    public void putJsonRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        putJson(pathArgs, responseHandler, showLoading);
    }

    public void putJsonRequest(String[] pathArgs, final BaseResponseHandler<T> responseHandler) {
        putJson(pathArgs, responseHandler, true);
    }

    /**
     * Mirrors postJson on the PUT verb, with the same failure handling.
     */
    private void putJson(String[] pathArgs, final BaseResponseHandler<T> responseHandler, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        Map<String, String> map = setupMapParams();
        LogMgr.error("============param============", map.toString());
        LogMgr.error("============API_ID============", API_ID);
        AsyHttpManger.putJson(APPManager.getInstance().getTopActivity(), API_ID, pathArgs, map, jsonBody.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                handleSuccessJson(response, responseHandler, showLoading);
                responseHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (showLoading) {
                    RequestLoadingDialog.getInstance().dismissLoading();
                }
                if (errorResponse != null) {
                    String errInfo = new String(errorResponse);
                    if (!errInfo.isEmpty()) {
                        LogMgr.error("errInfo", errInfo);
                        handleErrorCode(errInfo, responseHandler, showLoading, "putJson");
                    }
                }
                LogMgr.error("FAILED", e.toString());
                responseHandler.onError();
                responseHandler.onFinish();
            }
        });
    }

    /**
     * 服务器返回的json格式
     *
     * @param responseBytes  json内容
     * @param responseHandler
     * @param showLoading
     */
    private void handleSuccessJson(byte[] responseBytes, BaseResponseHandler<T> responseHandler, boolean showLoading) {
        String response = new String(responseBytes);
        LogMgr.error(response);
        // The loading dialog is closed before parsing, so it is gone even when parsing or
        // instantiation fails.
        if (showLoading) {
            RequestLoadingDialog.getInstance().dismissLoading();
        }
        try {
            // This instance serves only to call parseResult, which builds a second object of the
            // same runtime class from the JSON; that is why the cast to T below holds.
            BaseResponse baResponse = responseClass.newInstance();
            BaseResponse result = baResponse.parseResult(response);
            // Accepts status 200 through 209. For example, 204 reaches onSuccess, while 210 or 400
            // goes to handleErrorCode with the raw body, whose own status field picks the dialog.
            if (result.getStatus() == 200 || ( result.getStatus()>=201 && result.getStatus()<=209)) {
                responseHandler.onSuccess((T) result);
                return;
                //返回200, 说明与服务器通信成功;
            }

            handleErrorCode(response, responseHandler, showLoading, "");
        } catch (InstantiationException e) {
            e.printStackTrace();
            LogMgr.error("IllegalAccessException", e.toString());
            responseHandler.onHandlerSuccessJsonFail(e);
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.error("error", e.toString());
            responseHandler.onHandlerSuccessJsonFail(e);
        }
    }

    /**
     * Reads public fields only, as getFields includes inherited ones but no non-public field, so
     * an annotated private field is never sent. Any non-null value becomes text through toString:
     * an Integer 5 becomes "5" and a Boolean true becomes "true".
     */
    private Map<String, String> setupMapParams() {
        Map<String, String> maps = new HashMap<String, String>();
        Field[] fields = getClass().getFields();
        for (Field field : fields) {
            Parameter p = field.getAnnotation(Parameter.class);
            if (p != null) {
                try {
                    field.setAccessible(true);
                    String name = p.name();
                    if (TextUtils.isEmpty(name)) {
                        name = field.getName();
                    }

                    Object value = field.get(this);
                    // A null field value throws here on value.getClass(); the catch below logs it
                    // and leaves that field out of the map.
                    LogMgr.debug(TAG, name + ":=[" + value.getClass().getSimpleName() + "]");

                    String strValue;
                    if (value instanceof String) {
                        strValue = (String) value;
                    } else {
                        strValue = value.toString();
                    }
                    // The API_ID field is consumed into the endpoint id and never added to the
                    // map; other fields with an empty text value are left out.
                    if (name.equals("API_ID")) {
                        API_ID = strValue;
                    } else if (strValue != null && !strValue.isEmpty()) {
                        maps.put(name, strValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogMgr.error(e.toString());
                }
            }
        }
        return maps;
    }

    /**
     * Unlike setupMapParams, only String and Integer values are converted. Any other type, and
     * null, leaves strValue empty so the field is skipped; for an API_ID field, this sets API_ID
     * to the empty string.
     */
    private RequestParams setupParams() {
        RequestParams params = new RequestParams();
        Field[] fields = getClass().getFields();

        for (Field field : fields) {
            Parameter p = field.getAnnotation(Parameter.class);
            if (p != null) {
                try {
                    field.setAccessible(true);
                    String name = p.name();
                    if (TextUtils.isEmpty(name)) {
                        name = field.getName();
                    }
                    Object value = field.get(this);
                    String strValue = "";

                    // For example, a field named page holding Integer 2 is put as page=2, while a
                    // Long or Boolean field is silently dropped.
                    if (value instanceof String) {
                        strValue = (String) value;
                    } else if (value instanceof Integer) {
                        strValue = String.valueOf(value);
                    }

                    if (name.equals("API_ID")) {
                        API_ID = strValue;
                    } else if (strValue != null && !strValue.isEmpty()) {
                        params.put(name, strValue);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogMgr.error(e.toString());
                }
            }
        }
        return params;
    }

    /**
     * 错误码处理
     *
     * @param responseHandler
     */
    private void handleErrorCode(String str, BaseResponseHandler<T> responseHandler, boolean showLoading, String requestStyle) {
        // Parses the body as ErrorInfo. An empty or JSON null body makes Gson return null and
        // nothing is shown, while malformed JSON lands in the catch and shows the other dialog,
        // which restarts the app on confirm.
        Gson gson = new Gson();
        try {
            ErrorInfo info = gson.fromJson(str, ErrorInfo.class);
            if (info == null) {
                return;
            }
            LogMgr.error("error", info.toString());
            String err = "";
            if (!TextUtils.isEmpty(info.msg)) {
                err = info.msg;
            }
            String strErr = "错误码: " + info.status + "\n" + err;
            // Statuses 400, 500 and 701 show the generic dialog only when showAllErrorDialog
            // returns true, and it is false by default. Status 401 and every unlisted status, such
            // as 404 or a missing status read as 0, always show it and restart the app on confirm.
            // Status 901 shows the server's msg and does not restart.
            switch (info.status) {//服务器返回的错误码;
                case 400:
                    LogMgr.error("400", strErr);
                    if (responseHandler.showAllErrorDialog()) {
                        initErrorDialog("手机网络有问题，请重启！");
                    }
                    break;
                case 401:
                    LogMgr.error("401", info.msg);
                    initErrorDialog("手机网络有问题，请重启！");
                    break;
                case 901:
                    LogMgr.error("406", strErr);
                    initErrorDialog(err, false);
                    break;
                case 500:
                case 701:
                    LogMgr.error("400", strErr);
                    if (responseHandler.showAllErrorDialog()) {
                        initErrorDialog("手机网络有问题，请重启！");
                    }
                    break;
                default://未编码的异常
                    initErrorDialog("手机网络有问题，请重启！");
                    break;
            }
        } catch (Exception error) {
            initErrorDialog("服务器君迷路了，请重启APP找回他！");
            LogMgr.error("解析错误: " + str);
        }
    }

    /**
     * Defaults to restarting the app when the dialog is confirmed.
     */
    public void initErrorDialog(String errorMsg) {
        initErrorDialog(errorMsg, true);
    }

    /**
     * The dialog is attached to the current top activity; confirming restarts the app with
     * AsyHttpManger.context only when isrestartAPP is true, and otherwise does nothing here.
     */
    public void initErrorDialog(String errorMsg, final boolean isrestartAPP) {
        ErrorDialog errorDialog = new ErrorDialog(APPManager.getInstance().getTopActivity());
        errorDialog.setOnErrorMsg(errorMsg);
        errorDialog.setOnConfirm(new ErrorDialog.OnConfirm() {
            @Override
            public void onConfirm() {
                if (isrestartAPP)
                    APPManager.getInstance().reStartApp(AsyHttpManger.context);
            }
        });
        errorDialog.show();
    }

    /**
     * 解析URL时，将不和规范的汉字替换成编码
     *
     * @param str     将要进行转码的字符串
     * @param charset 转换编码格式
     * @return 转码后的字符串
     */
    public String encodingChinese(String str, String charset) {
        // Matches one character in the CJK range U+4E00 to U+9FA5; a null str throws from matcher
        // below.
        String regex = "[\\u4E00-\\u9FA5]";
        Matcher matcher = Pattern.compile(regex).matcher(str);
        // One match is enough: the whole string, not only its Chinese characters, is URL-encoded
        // once. For example, "a b中" in UTF-8 becomes "a+b%E4%B8%AD", while "abc" is returned
        // unchanged. With an unsupported charset, each further match retries and fails, so the
        // string comes back unencoded.
        while (matcher.find()) {
            try {
                str = URLEncoder.encode(str, (TextUtils.isEmpty(charset) ? "UTF-8" : charset));
                break;
            } catch (UnsupportedEncodingException e) {
                LogMgr.error("unknown encoding");
            }
        }
        return str;
    }
}
