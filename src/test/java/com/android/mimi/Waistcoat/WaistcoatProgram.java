package com.android.mimi.Waistcoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.base.net.NetConfig;
import com.android.mimi.Waistcoat.home.FragmentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Waistcoat as it starts: the backend stand-in on a free loopback port, the runtime permissions
 * granted, and the launcher that Waistcoat's manifest names, started through its MAIN/LAUNCHER
 * intent. StartWaistcoat and the tests of the jobs start it through launch().
 */
@RunWith(WaistcoatTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class WaistcoatProgram {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        NetConfig.BASE_URL = server.url();
        // a new process: no tab remembered yet
        FragmentUtils.lastShownTag = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * starts the launcher of this manifest and runs until its first tab lists its jobs and, with
     * MimiMake not installed, the stand-in's answer to the update check shows as the offer
     */
    public static ActivityController<Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        final ActivityController<Activity> controller = Robolectric.buildActivity(cls, launcher).setup();
        idleUntil(() -> {
            ListView list = controller.get().findViewById(R.id.meirong_listview);
            return list != null && list.getChildCount() > 0 && dialogWith("新版本升级") != null;
        });
        return controller;
    }

    /** runs the main looper as time goes by, with the HTTP replies coming in, until the condition holds (10 s at most) */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** the screen that the last click on this one started, created and shown */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** the showing dialog with this text, or null */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
