package com.android.MimiMake;

import static org.robolectric.Shadows.shadowOf;

import android.Utlis.BaseConfig;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.base.BaseActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.android.base.net.NetConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.User;

/**
 * Runs MimiMake as a device would, against the backend stand-in: the start and the tests begin
 * here. Robolectric keeps the app's static fields from test to test, so the start state is set
 * anew.
 */
public class MimiMakeRun {
    public final BackendServer server = BackendServer.start();

    public MimiMakeRun() {
        NetConfig.BASE_URL = server.url();
        CommonConfig.QINIU_URL = server.url() + BackendServer.QINIU_FILES;
        BaseConfig.STATE_FOCUS_INDEX = 0;
        BaseConfig.SUB_STATE_FOCUS_INDEX = 0;
        CommonConfig.setUseData(null);
        CommonConfig.msgData = null;
        CommonConfig.unreadCount = 0;
        // ButterKnife takes no click until a post of its own has run; a post left at the end of a
        // test dies with that test's looper
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app()).grantPermissions(BaseActivity.PERMISSIONS);
        // FileProvider keeps the roots it made from an earlier test's folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** starts the activity the manifest names for MAIN/LAUNCHER, on a device with this id */
    public Activity launch(String deviceId) throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app(), launcher.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** starts the app on a device and waits for the home tab with the user's data */
    public ActivityController<MainActivity> home(String deviceId) throws Exception {
        launch(deviceId);
        ActivityController<MainActivity> main = nextController(MainActivity.class);
        if (!idleUntil(() -> CommonConfig.getUseData() != null) || !settle()) {
            throw new AssertionError("no user data on the home tab");
        }
        return main;
    }

    /** the user of another device, logged in at the stand-in as the app logs in */
    public User login(String device) throws IOException {
        return server.user(sid(device));
    }

    /** the user of another device who took the newcomer offer with inviteCode, as the app posts it */
    public User invitee(String device, int inviteCode) throws IOException {
        String sid = sid(device);
        post("/activity/finish/newcomer/eclusive", "activity_id=12001&invite_code=" + inviteCode + "&sid=" + sid);
        return server.user(sid);
    }

    private String sid(String device) throws IOException {
        String reply = post("/user/login/byuuid", "uuid=" + device);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("sid").getAsString();
    }

    private String post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** the stand-in's handler of a path */
    private BackendServer.Route route(String path) {
        return ReflectionHelpers.callInstanceMethod(server, "route", ReflectionHelpers.ClassParameter.from(String.class, path));
    }

    /** copies the first task of a kind at the stand-in until there are total of them */
    public JsonArray pad(String kind, int total) {
        JsonArray tasks = server.catalogue(kind).getAsJsonArray();
        while (tasks.size() < total) {
            JsonObject task = tasks.get(0).getAsJsonObject().deepCopy();
            task.addProperty("task_base_id", 1000 + tasks.size() + 1);
            tasks.add(task);
        }
        return tasks;
    }

    /** holds the requests to a path at the stand-in (10 s at most) until the latch returned is counted down */
    public CountDownLatch hold(String path) {
        BackendServer.Route route = route(path);
        CountDownLatch held = new CountDownLatch(1);
        server.on(path, call -> {
            try {
                held.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return route.handle(call);
        });
        return held;
    }

    /** idles the main looper until the next activity the app starts is known, then starts it */
    public static <T extends Activity> T next(Class<T> expected) {
        return nextController(expected).get();
    }

    /** as next, with the controller that takes the activity through its life (leave and come back) */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        final Intent[] started = new Intent[1];
        if (!idleUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null)) {
            throw new AssertionError("no activity was started");
        }
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    /** runs the main looper, where the server's replies arrive, until condition holds (10 s at most) */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** installs a task app with a launcher screen, and tells the app so as the system does (PACKAGE_ADDED) */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the intent the app last started this service with, skipping the other services it started before */
    public static Intent startedService(Class<? extends Service> service) {
        Intent started;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) {
                return started;
            }
        }
        throw new AssertionError(service.getName() + " was not started");
    }

    /** puts QQ on the device, answering the link that opens a chat with this QQ number; returns that link */
    public static Uri qqChatFor(String uin) {
        Uri chat = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + uin);
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, chat), qq);
        return chat;
    }

    /** drags a pull-to-refresh layout by dy pixels, as a finger does: down reloads, up loads more */
    public static void pull(View swipe, float dy) {
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int step = 1; step <= 4; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, 100, 300 + dy * step / 4, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * shows the home tab again, which loads the user anew, and waits until that load has landed:
     * the first new user may come from a load that was under way before
     */
    public static void reloadUser(Activity main) {
        UserInfoBean.DataBean before = CommonConfig.getUseData();
        tapTabs(main, R.id.tab_cash, R.id.tab_home);
        if (!settle() || CommonConfig.getUseData() == before) {
            throw new AssertionError("the user was not loaded again");
        }
    }

    /** taps these bottom tabs in turn; a tab is shown by a transaction that commits on the looper, which runs before the next tap */
    public static void tapTabs(Activity main, int... tabs) {
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            idleUntil(() -> true);
        }
    }

    /** the stand-in answers the next requests to this path 503 (unavailable), so many times, then as before */
    public void fail(String path, int times) {
        BackendServer.Route route = route(path);
        AtomicInteger failures = new AtomicInteger(times);
        server.on(path, call -> {
            if (failures.getAndDecrement() <= 0) {
                return route.handle(call);
            }
            call.reply(503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            return null;
        });
    }

    /** the app's requests under way: counted from when loopj takes them until they have ended */
    private static final AtomicInteger requests = new AtomicInteger();

    /*
     * loopj runs the requests one at a time here: run at once, as the app sends them, one of two
     * now and then never reached the stand-in in a run of the whole suite
     */
    static {
        ReflectionHelpers.<AsyncHttpClient>getStaticField(AsyHttpManger.class, "client").setThreadPool(
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                    @Override
                    public void execute(Runnable request) {
                        requests.incrementAndGet();
                        super.execute(request);
                    }

                    @Override
                    protected void afterExecute(Runnable request, Throwable failure) {
                        requests.decrementAndGet();
                    }
                });
    }

    /** runs the main looper until no request of the app is under way and nothing is left to run (10 s at most) */
    public static boolean settle() {
        return idleUntil(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** clicks a button (R.id.confirm_btn, cancel_btn) of the last dialog showing that has it */
    public static void press(int button) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(button) : null;
            if (view != null) {
                view.performClick();
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no dialog has that button");
    }

    /** does something and returns the text of the toast that follows it */
    public static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        if (!idleUntil(() -> ShadowToast.shownToastCount() > shown)) {
            throw new AssertionError("no toast");
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** the text of a TextView of the screen */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the texts a person sees on the screen, one a line */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * ends the run: the app's requests still under way end here, against this run's server, and
     * what they hand the main looper runs here, not in the next test. (AsyHttpManger.cancel() does
     * not reach them: the app sends them without a context, and its loading dialog calls it each
     * time it closes.)
     */
    public void stop() {
        boolean ended = settle();
        // the app's one loading dialog closes 100 ms after the last reply; left open, the next
        // test's first one would close its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (!ended || !settle()) {
            throw new AssertionError("a request did not end");
        }
        server.stop();
    }
}
