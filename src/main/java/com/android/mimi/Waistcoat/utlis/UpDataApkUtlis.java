/*
 * A single-instance enum that checks the server for a newer APK. StartUpData may show a loading
 * dialog and then posts the local version, the device string and the channel code. When the reply
 * arrives, it dismisses the dialog, decodes the JSON and compares packed version numbers. It then
 * sets the shared isshowNewIcon flag and calls one UpdataHandler method. Because isshowNewIcon is
 * set before the handler runs, a callback can read it, and other code can read it after the check.
 */
package com.android.mimi.Waistcoat.utlis;

import android.Utlis.GsonUtil;
import android.Utlis.StringTools;
import android.base.MainApplication;
import android.widget.RequestLoadingDialog;

import com.android.base.net.AsyHttpManger;
import com.android.mimi.Waistcoat.home.data.UpdataBean;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public enum UpDataApkUtlis{
    INSTANCE;


    /**
     * The versionName must be non-null and dotted, with at most three numeric parts, or the
     * parsing in the reply handler throws.
     */
    public void StartUpData(boolean showloadingDialog, String devicestr, final String versionName, final UpdataHandler updataHandler) {
        if (showloadingDialog){
            RequestLoadingDialog.getInstance().showLoading(true, 0, -1, "正在检测新版本");

        }

        RequestParams params = new RequestParams();
        params.put("yourApkVersion", versionName);
        params.put("device_str", devicestr);
        params.put("channelId", MainApplication.getChannelCode(MainApplication.getContext()));
        AsyHttpManger.post("/sys/check/apk/update", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // dismissLoading is called even when no dialog was shown at the start.
                RequestLoadingDialog.getInstance().dismissLoading();
                if (responseBody != null) {
                    UpdataBean result = GsonUtil.GsonToBean(new String(responseBody), UpdataBean.class);
                    // The status here is the 200 field inside the JSON body, separate from the
                    // HTTP statusCode.
                    if (result != null && result.getStatus() == 200 && result.getData() != null) {
                        // Missing parts stay "0", so "2.1" becomes {"2","1","0"}.
                        String[] localParts= {"0","0","0"};
                        String[] localSplit=versionName.split("\\.");
                        for(int i=0;i<localSplit.length;i++){
                            localParts[i]=localSplit[i];

                        }
                        int localVersion = 0;
                        // The parts are packed as major<<16 | minor<<8 | patch, so "1.2.3" gives
                        // 65536 + 512 + 3 = 66051; minor and patch each get 8 bits.
                        localVersion |= ((Integer.parseInt(localParts[0])) << 16);
                        localVersion |= ((Integer.parseInt(localParts[1])) << 8);
                        localVersion |= ((Integer.parseInt(localParts[2])));
                        String[] serverParts= {"0","0","0"};
                        // An empty server version becomes 0.0.0, which is never newer than a local
                        // version.
                        String[] serverSplit=StringTools.isEmpty(result.getData().getApk_version())?new String[]{"0", "0","0"}:result.getData().getApk_version().split("\\.");
                        for(int j=0;j<serverSplit.length;j++){
                            serverParts[j]=serverSplit[j];

                        }
                        int serverVersion = 0;
                        serverVersion |= ((Integer.parseInt(serverParts[0])) << 16);
                        serverVersion |= ((Integer.parseInt(serverParts[1])) << 8);
                        serverVersion |= ((Integer.parseInt(serverParts[2])));
                        // The comparison is strict, so equal versions go to onNoUpdateNeeded.
                        if (serverVersion > localVersion) {
                            // The flag is set before the callback so the handler sees the new
                            // value.
                            isshowNewIcon = true;
                            if(updataHandler!=null){
                                updataHandler.onSuccess( result.getData());
                            }
                        } else {
                            isshowNewIcon = false;
                            if(updataHandler!=null){
                                updataHandler.onNoUpdateNeeded();
                            }
                        }
                    }else{
                        // A bad status or missing data is handled the same way as an empty body:
                        // no icon and onFailed.
                        isshowNewIcon = false;
                        if(updataHandler!=null){
                            updataHandler.onFailed();
                        }

                    }
                } else {
                    isshowNewIcon = false;
                    if(updataHandler!=null){
                        updataHandler.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure calls onFailed but leaves isshowNewIcon at its earlier value.
                RequestLoadingDialog.getInstance().dismissLoading();
                if(updataHandler!=null){
                    updataHandler.onFailed();
                }
            }
        });
    }

    /**
     * This is shared state on the single instance, written only by the reply handler above.
     */
    public boolean isshowNewIcon = false;
}
