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
	 * Set true only when a successful check finds a newer server version. A network failure leaves
	 * it unchanged.
	 */
	public boolean isshowNewIcon = false;
	//更新软件
		public void StartUpData(boolean isShowDialog, final UpdataHandler updataHandler){
			if (isShowDialog){
				RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L,"正在检测新版本");
			}
			final String version = MainApplication.getInstance().getVerInfo();
			RequestParams params = new RequestParams();
			params.put("yourApkVersion", version);
			AsyHttpManger.post("/sys/check/apk/update", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					RequestLoadingDialog.getInstance().dismissLoading();
					if (responseBody!=null){
						UpdataBean bean = GsonUtil.GsonToBean(new String(responseBody),UpdataBean.class);
						if (bean!=null && bean.getStatus() == 200 && bean.getData()!=null){
							// Missing parts are padded with "0", so "1.2" compares as 1.2.0.
							String[] mVersionArray = {"0", "0", "0"};
							String[] nVersionArray = version.split("\\.");
							for (int i = 0; i < nVersionArray.length; i++) {
								mVersionArray[i] = nVersionArray[i];
							}
							// Packs major.minor.patch into one int with 8 bits each: "1.2.3" gives
							// (1<<16)|(2<<8)|3 = 66051. A part above 255 spills into the next
							// field.
							int nVersionCode = (0<<24) | (Integer.parseInt(mVersionArray[0])<<16) | (Integer.parseInt(mVersionArray[1])<<8) | Integer.parseInt(mVersionArray[2]);
							String[] mVersionArray2;
							// An empty server version is compared as 0.0.0, which is not newer
							// than any non-negative local code.
							if (StringTools.isEmpty(bean.getData().getApk_version())){
								mVersionArray2 = "0.0.0".split("\\.");
							}else{
								mVersionArray2 = bean.getData().getApk_version().split("\\.");
							}
							// Only the first three parts count; a version that is not numbers is not newer.
							String[] nVersionArray2 = {"0", "0", "0"};
							for (int i = 0; i < mVersionArray2.length && i < 3; i++) {
								nVersionArray2[i] = mVersionArray2[i];
							}
							int mVersionCode;
							try {
								mVersionCode = (0<<24) | (Integer.parseInt(nVersionArray2[0])<<16) | (Integer.parseInt(nVersionArray2[1])<<8) | Integer.parseInt(nVersionArray2[2]);
							} catch (NumberFormatException e) {
								mVersionCode = -1;
							}
							// Only a strictly greater server code counts. An equal version reports
							// onFailed.
							if (mVersionCode>nVersionCode){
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
