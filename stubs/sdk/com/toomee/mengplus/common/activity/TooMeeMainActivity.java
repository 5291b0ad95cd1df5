package com.toomee.mengplus.common.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the TooMee game wall's screen (see com.toomee.mengplus.manager.TooMeeManager):
 * the wall is not there, so the screen closes as soon as it is started.
 */
public class TooMeeMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
