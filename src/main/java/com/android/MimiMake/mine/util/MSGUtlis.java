package com.android.MimiMake.mine.util;

import android.Utlis.GsonUtil;
import android.widget.RequestLoadingDialog;

import com.android.MimiMake.mine.data.MsgBean;
import com.android.MimiMake.mine.view.MsgHandler;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * An enum with one constant, used as a process-wide singleton.
 */
public enum  MSGUtlis {
	INSTANCE;
	//获取消息列表
	public void getMsgList(int showPage, boolean isShowDialog, String sid,
			final MsgHandler msgHandler){
		if (isShowDialog){
			RequestLoadingDialog.getInstance().showLoading(true, 0L, -1L);
		}
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		// The page number goes as a string, so page 2 becomes "2".
		params.put("pageNum", "" + showPage);
		AsyHttpManger.post("/usercenter/user/message/center", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Dismissed in both callbacks so the loading dialog does not stay up after the
				// reply.
				RequestLoadingDialog.getInstance().dismissLoading();
				if (responseBody!=null){
					MsgBean bean = GsonUtil.GsonToBean(new String(responseBody),MsgBean.class);
					if (bean!=null){
						// Only page 1 is cached: the message screen shows the cache as its first
						// page. Cached even when getData() is null, while the unread count below
						// keeps its old value in that case.
						if (showPage == 1){
							CommonConfig.msgData =bean.getData();
						}
						// Set before the handler, so a handler that reports the reads can lower it.
						if (bean.getData()!=null){
							CommonConfig.unreadCount = bean.getData().getTotalUnRead();
						}
						if (msgHandler!=null){
							msgHandler.onSuccess(bean.getData());
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				RequestLoadingDialog.getInstance().dismissLoading();
				if (msgHandler!=null){
					msgHandler.onFailed();
				}
			}
		});
	}
}
