/*
 * Receives the message list's data, which may be null, or a failure of the request.
 */
package com.android.MimiMake.mine.view;

import com.android.MimiMake.mine.data.MsgBean;

public interface MsgHandler {
	public void onSuccess(MsgBean.DataBean data);
	public void onFailed();
}
