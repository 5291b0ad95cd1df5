/*
 * The callback for the update check: the checker calls the method that matches each result,
 * whether a newer version's data, already up to date, or a failure.
 */
package com.android.mimi.Waistcoat.utlis;

import com.android.mimi.Waistcoat.home.data.UpdataBean;

public interface UpdataHandler {

    void onSuccess(UpdataBean.DataBean data);

    void onNoUpdateNeeded();

    void onFailed();

}
