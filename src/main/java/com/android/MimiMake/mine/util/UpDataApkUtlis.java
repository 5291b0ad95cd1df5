/*
 * Checks the server for a newer app version. StartUpData posts the local version string, parses
 * the reply into UpdataBean and compares the two versions as packed integers. The handler's
 * onSuccess gets the data only when the server version is higher, while lower, equal or unreadable
 * versions, bad replies and HTTP failures call onFailed. The shared isshowNewIcon flag holds the
 * last comparison and is left as it was when the HTTP request fails.
 */
package com.android.MimiMake.mine.util;

import android.Utlis.GsonUtil;
import android.Utlis.StringTools;
import android.base.MainApplication;
import android.widget.RequestLoadingDialog;

import com.android.MimiMake.mine.data.UpdataBean;
import com.android.MimiMake.mine.view.UpdataHandler;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public enum UpDataApkUtlis {
	INSTANCE;
	/**
	 * Shared through the enum singleton; false until a check gets a reply.
	 */
	public boolean isshowNewIcon = false;
	//更新软件
		public void StartUpData(boolean isShowDialog, final UpdataHandler updataHandler){
			if (isShowDialog){
				RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L,"正在检测新版本");
			}
			// The same string is sent to the server and later parsed for the comparison.
			final String version = MainApplication.getInstance().getVerInfo();
			RequestParams params = new RequestParams();
			params.put("yourApkVersion", version);
			AsyHttpManger.post("/sys/check/apk/update", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Dismissed on every reply, even when isShowDialog was false.
					RequestLoadingDialog.getInstance().dismissLoading();
					if (responseBody!=null){
						UpdataBean bean = GsonUtil.GsonToBean(new String(responseBody),UpdataBean.class);
						if (bean!=null && bean.getStatus() == 200 && bean.getData()!=null){
							// Missing parts stay "0", so "1.2" is read as 1.2.0.
							String[] localParts = {"0", "0", "0"};
							String[] localSplit = version.split("\\.");
							for (int i = 0; i < localSplit.length; i++) {
								localParts[i] = localSplit[i];
							}
							// Packs major, minor and patch 8 bits apart: "1.2.3" gives 65536 + 512
							// + 3 = 66051, so each part must stay below 256 for the order to hold.
							int localCode = (0<<24) | (Integer.parseInt(localParts[0])<<16) | (Integer.parseInt(localParts[1])<<8) | Integer.parseInt(localParts[2]);
							String[] serverSplit;
							// A missing or empty server version counts as 0.0.0, so it never
							// compares as newer.
							if (StringTools.isEmpty(bean.getData().getApk_version())){
								serverSplit = "0.0.0".split("\\.");
							}else{
								serverSplit = bean.getData().getApk_version().split("\\.");
							}
							// Only the first three parts count; a version that is not numbers is not newer.
							String[] serverParts = {"0", "0", "0"};
							for (int i = 0; i < serverSplit.length && i < 3; i++) {
								serverParts[i] = serverSplit[i];
							}
							int serverCode;
							try {
								serverCode = (0<<24) | (Integer.parseInt(serverParts[0])<<16) | (Integer.parseInt(serverParts[1])<<8) | Integer.parseInt(serverParts[2]);
							} catch (NumberFormatException e) {
								// -1 is below any local code built from non-negative parts.
								serverCode = -1;
							}
							// Strictly greater: if both are 1.2.3, onFailed is called.
							if (serverCode>localCode){
								isshowNewIcon = true;
								if (updataHandler!=null){
									updataHandler.onSuccess(bean.getData());
								}
							}else{
								isshowNewIcon = false;
								if (updataHandler!=null){
									updataHandler.onFailed();
								}
							}
						}else {
							isshowNewIcon = false;
							if (updataHandler!=null){
								updataHandler.onFailed();
							}
						}
					}else {
						isshowNewIcon = false;
						if (updataHandler!=null){
							updataHandler.onFailed();
						}

					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					RequestLoadingDialog.getInstance().dismissLoading();
					if (updataHandler!=null){
						updataHandler.onFailed();
					}
				}
			});
		}
}
