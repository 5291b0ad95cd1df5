/*
 * Callbacks for Weixin binding: bound, already bound, QR code data loaded, and separate failures
 * for binding and for the QR code.
 */
package com.android.MimiMake.mine.view;

import com.android.MimiMake.mine.data.QrcodeBean;

public interface BDWXView {
    public void loadSuccess();
    public void loadAlreadyBound();
    public void loadGongHao(QrcodeBean data);
    public void showFailure();
    public void showQRFailure();
}
