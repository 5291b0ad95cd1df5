/*
 * Callbacks for phone-binding outcomes: bound, already bound, SMS code sent, and separate failures
 * for binding and for the code.
 */
package com.android.MimiMake.mine.view;

public interface BDPhoneView {
    public void loadSuccess(String msg);
    public void loadAlreadyBound();
    public void loadCodeSuccess();
    public void showFailure();
    public void showFailureCode();
}
