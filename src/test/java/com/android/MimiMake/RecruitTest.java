/*
 * Drives the recruit features end to end under Robolectric. Each test registers users and invitees
 * on the test server through MimiMakeRun, launches the app on one user's device and taps through
 * the screens. recruitTab is the shared entry point: it fills disciples and waits until the tab
 * shows the invite code. tap, open, claim and latestDialog move the looper clock, take the
 * activity the app started last, and read popups and dialogs. Assertions check both the screen
 * text and the server-side User records, such as balance after a claim.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Utlis.SPUtils;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.MimiMake.contests.ShoutuContests;
import com.android.MimiMake.dispolize.DispolizeGXActivity;
import com.android.MimiMake.dispolize.DispolizeReward;
import com.android.MimiMake.fragment.HomePageFragment;
import com.android.MimiMake.utils.CommonConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import server.User;

/**
 * M16 to M19: the recruit tab with its VIP page, the level red packets, the disciples and the
 * recruitment contest. Disciples are users of other devices who entered the user's invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own run, and stop() ends it
     * after each one.
     */
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    private User me;
    /**
     * Holds the invitees recruitTab registered, in order, so a test can pick out disciples.get(0)
     * by position.
     */
    private final List<User> disciples = new ArrayList<>();

    @After
    public void stop() {
        run.stop();
    }

    /** starts MimiMake on this test's device after disciples joined, and opens the recruit tab */
    private void recruitTab(int count) throws Exception {
        // The login comes first because each invitee below is registered with me.inviteCode.
        me = run.login("device-me");
        for (int i = 0; i < count; i++) {
            disciples.add(run.invitee("device-disciple-" + i, me.inviteCode));
        }
        // The launch comes after the invitees join, so the tab's first load already counts them.
        run.launch("device-me");
        main = MimiMakeRun.next(MainActivity.class);
        main.findViewById(R.id.tab_recruit).performClick();
        // The code must be followed by a newline, so a longer text that only starts with it does
        // not satisfy the wait.
        assertTrue(MimiMakeRun.idleUntil(() -> main.findViewById(R.id.tv_url) != null
                && text(main).contains(me.inviteCode + "\n")));
    }

    private static String text(Activity screen) {
        return MimiMakeRun.texts(screen.getWindow().getDecorView());
    }

    /** taps a view a few seconds later, as rows take one tap in two seconds */
    private static void tap(View view) {
        // Idling three seconds first moves the looper clock past the two-second window, so this
        // click is not dropped as a repeat of the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
        // The condition always holds, so this only lets queued main-thread work run; its result is
        // ignored.
        MimiMakeRun.idleUntil(() -> true);
    }

    private static String latestDialog() {
        return MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** the activity the app started last, started in its turn */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // The lambda cannot assign a local variable, so a one-element array carries the found
        // intent out of it.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the poll stops at the first
        // started activity and a later call sees the next one.
        assertTrue(MimiMakeRun.idleUntil(() -> (intent[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        // The activity is built from the captured intent so its extras reach onCreate; setup runs
        // it through to resumed.
        return Robolectric.buildActivity(screen, intent[0]).setup();
    }

    /**
     * Fails with ClassCastException unless the image holds a BitmapDrawable, and the decode throws
     * if no QR code is found.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads all pixels row by row, with the bitmap width as the stride, into one flat array of
        // width × height ints.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theMentorHomeShowsTheInviteWithItsQrCodeToCopyAndSave() throws Exception {
        // Builds a chain in which device-first is invited by me and device-grand-disciple by
        // device-first; recruitTab(1) then adds a second disciple, giving two disciples and one
        // grand-disciple.
        run.invitee("device-grand-disciple", run.invitee("device-first", run.login("device-me").inviteCode).inviteCode);
        recruitTab(1);
        String url = run.server.url() + "/invite/" + me.inviteCode;
        String shown = text(main);
        // Each line must be followed by a newline, so for example "V.1" cannot match inside a
        // longer value.
        for (String line : new String[]{"V.1", "徒弟人数   2人", "徒孙人数   1人", "0.75元", url}) {
            assertTrue(line, shown.contains(line + "\n"));
        }
        ImageView qr = (ImageView) main.findViewById(R.id.mImacode);
        assertTrue(MimiMakeRun.idleUntil(() -> qr.getDrawable() != null));
        assertEquals(url, decode(qr));
        // the second load of the tab shows the QR kept under the invite code
        qr.setImageDrawable(null);
        // The image was cleared before the tabs are switched, so any bitmap found afterwards comes
        // from the reload; it must equal the one SPUtils stored under the invite code as a string.
        MimiMakeRun.tapTabs(main, R.id.tab_home, R.id.tab_recruit);
        assertTrue(MimiMakeRun.settle());
        ImageView again = (ImageView) main.findViewById(R.id.mImacode);
        assertTrue(((BitmapDrawable) again.getDrawable()).getBitmap().sameAs((Bitmap) SPUtils.readProduct(main, "" + me.inviteCode)));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // tap waits out the two-second window between the two copy buttons, so the second copy is
        // not dropped.
        tap(main.findViewById(R.id.fuzhi_ma));
        assertEquals("" + me.inviteCode, clipboard.getText().toString());
        tap(main.findViewById(R.id.fuzhi_url));
        assertEquals(url, clipboard.getText().toString());

        // The long press asks for confirmation before saving; confirming writes exactly one file
        // under the MIMI folder of external storage.
        main.findViewById(R.id.mImacode_big).performLongClick();
        assertTrue(latestDialog().contains("是否保存该图片到您的手机相册?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        File saved = new File(Environment.getExternalStorageDirectory(), "MIMI");
        // If the folder was never made, list() returns null and this line fails with a
        // NullPointerException rather than an assertion.
        assertEquals("the QR image is saved", 1, saved.list().length);

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the pager holds the sharing text, which must quote the invite code.
        MimiMakeRun.idleUntil(() -> true);
        assertTrue(text(main).contains("填写我的邀请码" + me.inviteCode + "。"));
    }

    @Test
    public void theVipLinkOpensTheVipPageWhoseButtonCountsTheDisciples() throws Exception {
        // Two disciples is below the count the VIP button asks for, so the first tap shows the
        // dialog.
        recruitTab(2);
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("tab_0");
        // jumpActivity("vip") starts a new MainActivity, so main is replaced and its pager must
        // open on page 1, titled VIP.
        home.jumpActivity("vip");
        main = MimiMakeRun.next(MainActivity.class);
        assertTrue(MimiMakeRun.idleUntil(() -> main.findViewById(R.id.viewpager) != null));
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("VIP", pages.getAdapter().getPageTitle(1));

        tap(main.findViewById(R.id.vip_bt));
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && latestDialog().contains("收徒数量达到50个才可以联系VIP客服")));
        ShadowDialog.getLatestDialog().dismiss();

        // Starting at 2 continues after the two disciples recruitTab made; 48 more bring the total
        // to 50.
        for (int i = 2; i < 50; i++) {
            run.invitee("device-disciple-" + i, me.inviteCode);
        }
        // Once there are 50 disciples, the same button starts an activity whose data is this chat
        // URI instead of showing the dialog.
        Uri chat = MimiMakeRun.qqChatFor("123456789");
        tap(main.findViewById(R.id.vip_bt));
        Intent[] started = new Intent[1];
        assertTrue(MimiMakeRun.idleUntil(() -> (started[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        assertEquals(chat, started[0].getData());
    }

    @Test
    public void leavingTheVipPageBeforeTheCountArrivesKeepsTheAppRunning() throws Exception {
        // There are no disciples and recruitTab is not used; the tab is opened directly and the
        // wait below needs vip_bt to exist.
        run.login("device-me");
        run.launch("device-me");
        ActivityController<MainActivity> controller = MimiMakeRun.nextController(MainActivity.class);
        main = controller.get();
        CommonConfig.SUB_STATE_FOCUS_INDEX = 1;
        MimiMakeRun.tapTabs(main, R.id.tab_recruit);
        assertTrue(MimiMakeRun.idleUntil(() -> main.findViewById(R.id.vip_bt) != null));
        // The server holds back its answer on that path until release is counted down. The screen
        // is destroyed in between, so the late answer arrives after destroy, and the test passes
        // if settle still succeeds.
        CountDownLatch release = run.hold("/mentor/get/puplil/count");
        tap(main.findViewById(R.id.vip_bt));
        controller.pause().stop().destroy();
        release.countDown();
        assertTrue(MimiMakeRun.settle());
    }

    /** the level card of a row of the level list */
    private static View level(DispolizeReward screen, int row, int id) {
        // getChildAt indexes the laid-out child views, so a row can be found only while it is on
        // screen.
        return ((ListView) screen.findViewById(R.id.listview)).getChildAt(row).findViewById(id);
    }

    /** taps a claim button and takes the reward the popup shows */
    private static String claim(com.android.MimiMake.base.BaseNetWorkActivity screen, View button) {
        tap(button);
        // Claiming opens popPick; the wait needs it both created and showing before its reward
        // text is read.
        assertTrue(MimiMakeRun.idleUntil(() -> screen.popPick != null && screen.popPick.isShowing()));
        String reward = ((TextView) screen.popPick.getContentView().findViewById(R.id.tv_money)).getText().toString();
        screen.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        // The popup is dismissed so that a later claim waits for a new popup instead of finding
        // this one still showing.
        screen.popPick.dismiss();
        return reward;
    }

    @Test
    public void aLevelRedPacketIsClaimedOnceWhenTheDisciplesReachTheLevel() throws Exception {
        recruitTab(1);
        tap(main.findViewById(R.id.liner_go));
        ActivityController<DispolizeReward> controller = open(DispolizeReward.class);
        DispolizeReward screen = controller.get();
        assertTrue(MimiMakeRun.idleUntil(() -> ((ListView) screen.findViewById(R.id.listview)).getChildCount() == 3));
        assertEquals("1/5", ((TextView) level(screen, 1, R.id.tv_num)).getText());
        // Row 1 is at 1/5, so this tap pays nothing, as the balance check below confirms.
        tap(level(screen, 1, R.id.liner_bt));
        assertEquals("1.0元", claim(screen, level(screen, 0, R.id.liner_bt)));
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) level(screen, 0, R.id.tv_money)).getText().equals("已领取")));
        // A second tap on the already claimed row 0 must not pay again, so the balance stays at
        // the 1.0 from level 1.
        tap(level(screen, 0, R.id.liner_bt));
        assertEquals("level 2 waits and level 1 pays once", "1.0", me.balance.toString());

        // Four more invitees bring the total to five, matching row 1's target of 5.
        for (int i = 1; i < 5; i++) {
            run.invitee("device-disciple-" + i, me.inviteCode);
        }
        // The old screen is destroyed and a fresh one is opened, so the list reloads the new
        // count.
        controller.pause().stop().destroy();
        tap(main.findViewById(R.id.liner_go));
        DispolizeReward again = open(DispolizeReward.class).get();
        assertTrue(MimiMakeRun.idleUntil(() -> ((ListView) again.findViewById(R.id.listview)).getChildCount() == 3));
        assertEquals("5/5", ((TextView) level(again, 1, R.id.tv_num)).getText());
        assertEquals("5.0元", claim(again, level(again, 1, R.id.liner_bt)));
        // 1.0 from level 1 plus 5.0 from level 2 gives 6.0.
        assertEquals("6.0", me.balance.toString());
    }

    @Test
    public void theDisciplesAndGrandDisciplesAreListed() throws Exception {
        // first is registered before recruitTab, and grandDisciple is invited by first; both of
        // me's disciples show on page 0 and the grand-disciple on page 1.
        User first = run.invitee("device-first", run.login("device-me").inviteCode);
        User grandDisciple = run.invitee("device-grand-disciple", first.inviteCode);
        recruitTab(1);
        tap(main.findViewById(R.id.go_tudi));
        DispolizeGXActivity lists = open(DispolizeGXActivity.class).get();
        assertTrue(MimiMakeRun.idleUntil(() -> text(lists).contains("ID:" + first.uid + "\n")));
        assertTrue(text(lists).contains("ID:" + disciples.get(0).uid + "\n"));
        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(MimiMakeRun.idleUntil(() -> text(lists).contains("ID:" + grandDisciple.uid + "\n")));
    }

    @Test
    public void aContestPrizeIsClaimedOnceWhenTheValidDisciplesReachItsNumber() throws Exception {
        recruitTab(3);
        // Zeroing the first disciple's mentorTime puts its join before the contest, so only two of
        // the three count and the screen shows 0.0 then 2.
        disciples.get(0).mentorTime = 0;
        tap(main.findViewById(R.id.tab_home));
        tap(main.findViewById(R.id.frame_go_contests));
        ActivityController<ShoutuContests> controller = open(ShoutuContests.class);
        ShoutuContests screen = controller.get();
        assertTrue(MimiMakeRun.idleUntil(() -> ((ListView) screen.findViewById(R.id.listview)).getChildCount() == 3));
        assertTrue(text(screen).contains("0.0\n2\n"));
        // Two valid disciples do not reach the prize in row 0, so the tap gives only the refusal
        // toast.
        tap(prize(screen, 0));
        assertEquals("the disciple who joined before the contest does not count", "未达到领取条件", ShadowToast.getTextOfLatestToast());

        // The fourth invitee makes three valid disciples; pause and resume make the screen reload
        // its counts.
        run.invitee("device-disciple-3", me.inviteCode);
        controller.pause().resume();
        assertTrue(MimiMakeRun.idleUntil(() -> text(screen).contains("0.0\n3\n")));
        assertEquals("5.0元", claim(screen, prize(screen, 0)));
        assertTrue(MimiMakeRun.idleUntil(() -> text(screen).contains("5.0\n3\n")));
        // A second tap on the claimed prize must not pay again, so the balance stays at 5.0.
        tap(prize(screen, 0));
        assertEquals("paid once", "5.0", me.balance.toString());

        // Closing the contest in the server's catalogue makes the next resume show the closed
        // dialog, and confirming it finishes the screen.
        run.server.catalogue("contest").getAsJsonObject().addProperty("is_open", false);
        controller.pause().resume();
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && latestDialog().contains("此活动已关闭")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertTrue(screen.isFinishing());
    }

    private static View prize(ShoutuContests screen, int row) {
        return ((ListView) screen.findViewById(R.id.listview)).getChildAt(row).findViewById(R.id.img_bt);
    }
}
