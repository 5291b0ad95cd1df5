package com.android.MimiMake.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.MimiMake.redenevlope.CompleteTaskHttp;

/**
 * Reports a task app's install to the server; the report's reply stops it.
 */
public class MyService2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CompleteTaskHttp.installSuccessApk();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
