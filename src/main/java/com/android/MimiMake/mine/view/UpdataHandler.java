/*
 * Update check outcome: onSuccess gets the data only for a newer server version, and onFailed
 * covers the other results.
 */
package com.android.MimiMake.mine.view;

import com.android.MimiMake.mine.data.UpdataBean;

public interface UpdataHandler {
	public void onSuccess(UpdataBean.DataBean dataBean);
	public void onFailed();
}
