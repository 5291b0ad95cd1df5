/*
 * Exercises the newcomer's first run under Robolectric: the exclusive offer popup with its
 * countdown, the one-time privacy consent, the invite-code offer that records a mentor chain, and
 * the newcomer red-envelope screen with its five tasks. home() launches the app on a named device,
 * waits for the user data and returns the home fragment tagged "tab_0", whose noviceAredPick popup
 * the tests then drive. Popups, dialogs, toasts and started intents are read from Robolectric's
 * shadows, and server-side effects from the server's User records. @After stops the run.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.fragment.HomePageFragment;
import com.android.MimiMake.mine.PhonebdActivity;
import com.android.MimiMake.mine.WXcashActivity;
import com.android.MimiMake.novie.ui.MainKnowmm;
import com.android.MimiMake.redenevlope.MainNewRedEnevlope;
import com.android.MimiMake.splash.MainYisiAct;
import com.android.MimiMake.splash.MainYonghuAct;
import com.android.MimiMake.utils.CommonConfig;
import com.toomee.mengplus.common.activity.TooMeeMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;

import server.User;

/** M4 and M23: the newcomer-exclusive popups, the privacy consent, the agreement pages and the newcomer red envelope. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerTest {
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;

    @After
    public void stop() {
        run.stop();
    }

    /** starts MimiMake on a device and returns its home tab once the user is shown */
    private HomePageFragment home(String device) throws Exception {
        // Launches the app for this device, then takes the MainActivity it starts and waits until
        // the user data is cached.
        run.launch(device);
        main = MimiMakeRun.next(MainActivity.class);
        assertTrue(MimiMakeRun.idleUntil(() -> CommonConfig.getUseData() != null));
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("tab_0");
    }

    private static PopupWindow latestPopup() {
        // The application's shadow keeps the popup window shown most recently, which is how each
        // step finds the popup it just opened.
        return shadowOf(MimiMakeRun.app()).getLatestPopupWindow();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        MimiMakeRun.idleUntil(() -> true);
    }

    /** waits until the home tab shows this balance */
    private boolean balance(String shown) {
        // Compares the balance as text, such as "3.0" after a 3 reward.
        return MimiMakeRun.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_blalance)).getText().toString().equals(shown));
    }

    /** the time the offer's countdown shows a second later */
    private static String countdown(HomePageFragment home) {
        // One second on the looper's clock lets the countdown tick once; cutting the fixed prefix
        // leaves only the HH:MM:SS time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) home.noviceAredPick.getContentView().findViewById(R.id.tv_time_limit)).getText().toString().substring("距离结束还有 ".length());
    }

    private static String latestDialog() {
        return MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String agreement(Class<? extends Activity> page) {
        WebView web = (WebView) MimiMakeRun.next(page).findViewById(R.id.contract_web);
        // The agreement text is loaded with loadDataWithBaseURL, so its HTML is read back from the
        // WebView's shadow.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aNewcomerAgreesOnceAndTakesTheOfferWithAnInviteCodeOnce() throws Exception {
        User grandMentor = run.login("device-grand-mentor");
        // The mentor registers with the grand mentor's code, so the newcomer's mentor already has
        // a mentor of its own.
        User mentor = run.invitee("device-mentor", grandMentor.inviteCode);
        // 90000 ms is 90 seconds, so one second after the offer shows, the countdown reads
        // 00:01:29.
        run.server.catalogue("newcomer").getAsJsonObject().getAsJsonObject("exclusive").addProperty("time_left", 90000);
        HomePageFragment home = home("device-newcomer");
        assertTrue(MimiMakeRun.idleUntil(() -> home.noviceAredPick != null && home.noviceAredPick.isShowing()));
        assertEquals("00:01:29", countdown(home));

        // the privacy popup over it links the two agreement pages and keeps the consent
        PopupWindow privacy = latestPopup();
        click(privacy, R.id.tv_xieyi);
        assertTrue(agreement(MainYonghuAct.class).contains("用户协议"));
        click(privacy, R.id.tv_yinsi);
        assertTrue(agreement(MainYisiAct.class).contains("隐私政策"));
        // Agreeing closes the privacy popup, and it is not shown again when the offer returns.
        click(privacy, R.id.privacy_agree);
        assertFalse(privacy.isShowing());
        home.noviceAredPick.dismiss();
        String stopped = countdown(home);
        // Two reads a second apart match, so the timer stopped when the offer was dismissed.
        assertEquals("the countdown stops with the offer", stopped, countdown(home));
        MimiMakeRun.app().sendBroadcast(new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAPOPWINDOW));
        assertTrue("the offer comes again", MimiMakeRun.idleUntil(() -> home.noviceAredPick.isShowing()));
        assertFalse("consent is asked once", privacy.isShowing());
        // Reading 00:01:29 again after one second shows the timer restarted from the full 90
        // seconds.
        assertEquals("the countdown starts again, once", "00:01:29", countdown(home));

        // The three-yuan option asks for an invite code in a popup of its own.
        click(home.noviceAredPick, R.id.liner_threeRed);
        PopupWindow invite = latestPopup();
        EditText code = (EditText) invite.getContentView().findViewById(R.id.ed_invitecode);
        // Entering the newcomer's own code is refused with a dialog.
        code.setText("" + run.server.user(CommonConfig.getSid()).inviteCode);
        click(invite, R.id.liner_recerve);
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && latestDialog().contains("不能填写自己的邀请码")));

        code.setText("" + mentor.inviteCode);
        click(invite, R.id.liner_recerve);
        // Once the mentor's code is accepted, a new popup replaces the invite popup and shows the
        // 3 reward.
        assertTrue(MimiMakeRun.idleUntil(() -> latestPopup() != invite));
        assertEquals("3元", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_money)).getText());
        click(latestPopup(), R.id.go_zhuanqian);
        assertTrue("the reward is on the balance", balance("3.0"));
        User newcomer = run.server.user(CommonConfig.getSid());
        assertEquals("the code's owner is the mentor", mentor.uid, newcomer.mentorUid);
        assertEquals("and the mentor's mentor is above both", grandMentor.uid, mentor.mentorUid);

        // A second claim with a valid code is refused, and the balance stays at 3.0.
        code.setText("" + mentor.inviteCode);
        click(invite, R.id.liner_recerve);
        assertTrue(MimiMakeRun.idleUntil(() -> latestDialog().contains("新人专属红包已经领取过了")));
        assertEquals("3.0", newcomer.balance.toString());
    }

    @Test
    public void withoutACodeTheNewcomerTakesTheSmallerOffer() throws Exception {
        HomePageFragment home = home("device-no-code");
        assertTrue(MimiMakeRun.idleUntil(() -> home.noviceAredPick != null && home.noviceAredPick.isShowing()));
        // The two-yuan option needs no code, pays 1 and records no mentor, so mentorUid stays 0.
        click(home.noviceAredPick, R.id.liner_twoRed);
        assertEquals("1元", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_money)).getText());
        click(latestPopup(), R.id.go_zhuanqian);
        assertTrue(balance("1.0"));
        assertEquals(0, run.server.user(CommonConfig.getSid()).mentorUid);
    }

    @Test
    public void aNewcomerWhoseMentorIsKnownGetsTheOfferAtOnce() throws Exception {
        User mentor = run.login("device-known-mentor");
        // The mentor is set on the server before the app launches on that device.
        run.login("device-invited").mentorUid = mentor.uid;
        HomePageFragment home = home("device-invited");
        assertTrue(balance("3.0"));
        assertEquals("3元", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_money)).getText());
        // With a mentor already known, the 3 reward is credited and shown at once, and the
        // exclusive offer popup is never created.
        assertEquals(null, home.noviceAredPick);
        assertEquals(mentor.uid, run.server.user(CommonConfig.getSid()).mentorUid);
    }

    /** the activity the app started last, started in its turn */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = shadowOf(MimiMakeRun.app()).getNextStartedActivity();
        // The intent the app started must target this class; building the activity from that same
        // intent keeps its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        MimiMakeRun.idleUntil(() -> true);
    }

    /** the intent of the next activity the app starts */
    private static Intent started() {
        Intent[] intent = new Intent[1];
        // Waits for the next started intent, capturing it through the array, because the lambda
        // cannot assign a local.
        assertTrue(MimiMakeRun.idleUntil(() -> (intent[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        return intent[0];
    }

    /** taps a claimable row and takes the reward the popup shows */
    private static String claim(MainNewRedEnevlope screen, int row, int done) {
        // the rows take one tap in two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(screen, row);
        assertTrue(MimiMakeRun.idleUntil(() -> screen.popPick != null && screen.popPick.isShowing()));
        String reward = ((TextView) screen.popPick.getContentView().findViewById(R.id.tv_money)).getText().toString();
        screen.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        // Taking the reward shows the row's done mark; the popup is then dismissed so the next
        // claim waits for a fresh one.
        assertEquals(View.VISIBLE, screen.findViewById(done).getVisibility());
        screen.popPick.dismiss();
        return reward;
    }

    @Test
    public void theFiveNewcomerTasksAndTheEnvelopeAreEachCreditedOnce() throws Exception {
        home("device-envelope");
        User user = run.server.user(CommonConfig.getSid());
        main.findViewById(R.id.frame_go_xinsh).performClick();
        ActivityController<MainNewRedEnevlope> screen = open(MainNewRedEnevlope.class);
        MainNewRedEnevlope envelope = screen.get();
        // The screen has loaded once the fifth task's award reads +0.6.
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) envelope.findViewById(R.id.wch_five_dask_award_tv)).getText().toString().equals("+0.6")));
        tap(envelope, R.id.dedao_money);
        // The envelope cannot be opened before its tasks are done.
        assertTrue(MimiMakeRun.idleUntil(() -> "请先完成上方任务".equals(ShadowToast.getTextOfLatestToast())));

        // 1: the tutorial's last page takes the reward
        tap(envelope, R.id.know_app);
        MainKnowmm know = open(MainKnowmm.class).get();
        // Four taps step through the tutorial; on the last page the next button is gone and the
        // earn button takes the reward and closes the tutorial.
        for (int page = 0; page < 4; page++) {
            tap(know, R.id.liner_know_dm);
        }
        assertEquals(View.GONE, know.findViewById(R.id.liner_know_dm).getVisibility());
        tap(know, R.id.liner_zhuanqian);
        assertTrue(MimiMakeRun.idleUntil(() -> know.popPick != null && know.popPick.isShowing()));
        know.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        assertTrue(know.isFinishing());

        // 2: binding opens the phone binding, and with the phone bound the WeChat binding; 3: sharing hands WeChat the invite page
        tap(envelope, R.id.bangd_weixin);
        // Reporting a bound phone straight to the binding screen's success callback stands in for
        // the full binding steps.
        open(PhonebdActivity.class).get().loadSuccess("13800000000");
        // Waits out the row's two-second tap limit before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(envelope, R.id.bangd_weixin);
        // With the phone bound, the same row opens WeChat binding instead.
        assertEquals(WXcashActivity.class.getName(), started().getComponent().getClassName());
        // Sharing needs an app that accepts the share, so a WeChat that takes shared text is
        // installed first.
        installWechat();
        tap(envelope, R.id.fenx_pyq);
        // The shared text carries the invite code, and its last line is the invite page's URL.
        String shared = started().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("我的邀请码：" + user.inviteCode));
        // 4 and 5: the task list and the game wall
        tap(envelope, R.id.wch_three_dask);
        assertEquals(DaskListActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(envelope, R.id.wch_five_dask);
        assertEquals(TooMeeMainActivity.class.getName(), started().getComponent().getClassName());

        // the phone bound, a friend opening the shared page and two tasks done: 2 and 3 are claimable, 4 not yet
        user.phone = "13800000000";
        // Fetching the invite page from the server counts as a friend opening it.
        new URL(shared.substring(shared.lastIndexOf('\n') + 1)).openStream().close();
        // Five trial credits of 1 each; the task-list row is tapped after the second one.
        for (int task = 1; task <= 5; task++) {
            run.server.credit(user, "task-" + task, BigDecimal.ONE, "trial", "trial task");
            if (task == 2) {
                // coming back reloads the rows; the next tap waits for them, or this reload could land after the next one
                screen.pause().stop().restart().resume();
                assertTrue(MimiMakeRun.idleUntil(() -> envelope.findViewById(R.id.bangd_weixin_award).getAnimation() != null
                        && envelope.findViewById(R.id.fenx_pyq_award).getAnimation() != null));
                tap(envelope, R.id.wch_three_dask);
                assertEquals(DaskListActivity.class.getName(), started().getComponent().getClassName());
            }
        }
        // Coming back once more reloads the rows, this time with all five tasks claimable.
        screen.pause().stop().restart().resume();
        // the rows reloaded: each claimable badge shakes
        assertTrue(MimiMakeRun.idleUntil(() -> envelope.findViewById(R.id.know_app_wanch).getVisibility() == View.VISIBLE
                && envelope.findViewById(R.id.bangd_weixin_award).getAnimation() != null
                && envelope.findViewById(R.id.fenx_pyq_award).getAnimation() != null
                && envelope.findViewById(R.id.wch_three_dask_award).getAnimation() != null
                && envelope.findViewById(R.id.wch_five_dask_award).getAnimation() != null));
        // The four claims pay 0.3 + 0.3 + 0.5 + 0.6 = 1.7.
        assertEquals("0.3", claim(envelope, R.id.bangd_weixin, R.id.bangd_weixin_wanch));
        assertEquals("0.3", claim(envelope, R.id.fenx_pyq, R.id.fenx_pyq_wanch));
        assertEquals("0.5", claim(envelope, R.id.wch_three_dask, R.id.wch_three_dask_wanch));
        assertEquals("0.6", claim(envelope, R.id.wch_five_dask, R.id.wch_five_dask_wanch));

        // the envelope itself, once
        tap(envelope, R.id.dedao_money);
        assertTrue(MimiMakeRun.idleUntil(() -> envelope.popPick != null && envelope.popPick.isShowing()));
        // The five 1.0 credits, the 1.7 from the claims and this 1.0 make 7.7; the tutorial's
        // reward makes up the remaining 0.3 of the 8.0.
        assertEquals("1.0", ((TextView) envelope.popPick.getContentView().findViewById(R.id.tv_money)).getText());
        envelope.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        assertTrue(envelope.isFinishing());
        assertTrue("home shows the balance", balance("8.0"));
        // A second tap on the envelope is refused with a dialog, and the server's balance stays at
        // 8.0.
        tap(envelope, R.id.dedao_money);
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && latestDialog().contains("该奖励已经领取过了")));
        assertEquals("8.0", user.balance.toString());
    }

    /** installs a WeChat that takes shared text */
    static void installWechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = info.packageName;
        share.activityInfo.name = "com.tencent.mm.ShareActivity";
        // Installs the package and registers its share activity for ACTION_SEND with text/plain,
        // addressed to that package, so a share aimed at WeChat resolves.
        ShadowPackageManager manager = shadowOf(MimiMakeRun.app().getPackageManager());
        manager.installPackage(info);
        manager.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(info.packageName), share);
    }
}
