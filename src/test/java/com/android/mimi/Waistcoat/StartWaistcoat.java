package com.android.mimi.Waistcoat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.base.net.NetConfig;
import com.android.mimi.Waistcoat.home.MainActivityJZ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The start of Waistcoat: the backend stand-in on a free loopback port, the runtime permissions
 * granted, and the launcher that Waistcoat's manifest names, started through its MAIN/LAUNCHER
 * intent. It waits until the home tab shows its jobs, prints the texts on screen, writes
 * target/screens/waistcoat.png, then waits for the offer of MimiMake and prints it.
 *
 *     mvn -q test -Dtest=StartWaistcoat
 *
 * The tests start the program the same way, through launch().
 */
@RunWith(WaistcoatTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWaistcoat {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        NetConfig.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** starts the launcher of this manifest and idles until the home tab lists its jobs */
    public static ActivityController<Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, launcher).setup();
        // one task at a time, so that the home tab is seen before the update check's reply
        long deadline = System.currentTimeMillis() + 10_000;
        while (homeJobs(controller.get()) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(homeJobs(controller.get()) > 0);
        return controller;
    }

    private static int homeJobs(Activity activity) {
        ListView list = activity.findViewById(R.id.meirong_listview);
        return list == null ? 0 : list.getCount();
    }

    /** idles the main looper, with the HTTP replies coming in, until the condition holds (10 s at most) */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        assertTrue(activity instanceof MainActivityJZ);
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getPackageName() + ")");
        View root = activity.getWindow().getDecorView();
        // the layout pass of the next frame, which lays out the jobs' rows
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/waistcoat.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("wrote " + out);

        // then the offer of MimiMake, as the stand-in answers the update check
        idleUntil(() -> dialogWith("新版本升级") != null);
        System.out.println("== the offer, from " + server.url());
        printTexts(dialogWith("新版本升级").getWindow().getDecorView());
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

    static boolean hasText(View view, String text) {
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
