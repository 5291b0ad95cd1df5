/*
 * Sets the popup-window layout as its content, then has WindowUtils show a popup tied to this
 * activity; it keeps no state.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.Utlis.WindowUtils;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.mimi.Waistcoat.R;

public class MainTestAct extends BaseTitleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popupwindow);
        WindowUtils.showPopupWindow(this);
    }
}
