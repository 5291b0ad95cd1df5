package com.android.MimiMake.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.android.MimiMake.utils.CommonConfig;

import java.io.File;

/**
 * Runs while the user plays a high-reward screenshot task's app. Each second it checks whether the
 * task's time is over (CommonConfig.gaoejietutoast 1, then 2 with the task marked in
 * CommonConfig.timeOverTasks) and whether a new screenshot was taken, whose path it broadcasts as "count".
 */
public class MyService extends Service {
    private static long startTime;
    /** when the task's time started, in the time since boot: the runs of watch come late, so they are no count of it */
    private static long started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastShot;

    private final Runnable watch = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.elapsedRealtime() - started >= CommonConfig.getAppWinthinScreenshots() * 1000L) {
                timeOver();
            }
            File shot = newestScreenshot(Math.max(startTime, lastShot));
            if (shot != null) {
                lastShot = shot.lastModified();
                sendBroadcast(new Intent(action()).putExtra("count", shot.getAbsolutePath()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MyService.class));
    }

    /** counts the task's time from now */
    public static void resetStartTime() {
        startTime = System.currentTimeMillis();
        started = SystemClock.elapsedRealtime();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        resetStartTime();
        inProgress();
        handler.removeCallbacks(watch);
        handler.post(watch);
        return START_NOT_STICKY;
    }

    protected String action() {
        return CommonConfig.BROADCAET_RECEIVER_APPDASK_GAOE;
    }

    protected void inProgress() {
        CommonConfig.gaoejietutoast = 1;
    }

    protected void timeOver() {
        CommonConfig.gaoejietutoast = 2;
        CommonConfig.timeOverTasks.put(CommonConfig.daskID, true);
    }

    /** the newest picture in the screenshot folders taken after since, or null */
    static File newestScreenshot(long since) {
        File newest = null;
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = new File(Environment.getExternalStoragePublicDirectory(folder), "Screenshots").listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (file.lastModified() > since && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(watch);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
