/*
 * Checks the home tab's links, the web screens, the partner walls and the mini-game rewards
 * against the backend server. Each test calls home() itself, because the walls test first looks at
 * the app before any user has loaded. The started() helpers pull the started intents off
 * Robolectric's queue one by one. Web screens are built from those intents with
 * Robolectric.buildActivity, and their WebView clients and listeners are called directly through
 * the WebView shadow. The mini-game test drives the game callbacks itself and checks the balance
 * stored at the server.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.android.MimiMake.contests.ShoutuContests;
import com.android.MimiMake.dask.diamonddask.DiamondDaskList;
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dispolize.DispolizeReward;
import com.android.MimiMake.fragment.HomePageFragment;
import com.android.MimiMake.main.NewWebViewActivity;
import com.android.MimiMake.main.WebViewActivity;
import com.android.MimiMake.otherSdk.CoalitionSdk;
import com.android.MimiMake.otherSdk.MainXiaoYouxiSdkAct;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.User;

/** M5, M6 and M24: the in-app links and the WeChat share, the two web screens, the partner walls and the mini-games. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * A new run for each test, so each test gets a fresh server and static config reset to the
     * start state.
     */
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    /**
     * The home fragment, found by the tag "tab_0" that MainActivity gives the first tab.
     */
    private HomePageFragment home;

    @After
    public void stop() {
        run.stop();
    }

    private void home() throws Exception {
        main = run.home("device-links").get();
        GridView grid = (GridView) main.findViewById(R.id.gridview_nemu);
        // Any count above the 3 fixed entries means that tasks have arrived.
        assertTrue(MimiMakeRun.idleUntil(() -> grid.getAdapter().getCount() > 3));
        home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("tab_0");
    }

    /** the intent of the next activity the app starts, or null when it starts none */
    private static Intent started() {
        MimiMakeRun.idleUntil(() -> true);
        // getNextStartedActivity removes the intent from the queue, so each call returns a
        // different started activity.
        return shadowOf(MimiMakeRun.app()).getNextStartedActivity();
    }

    private static String startedClass() {
        Intent intent = started();
        // null when nothing was started, so a test can assert that a tap opened nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity screen) {
        // MimiMakeRun.texts lists each visible non-empty TextView under the decor view, one per
        // line.
        return MimiMakeRun.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void eachLinkKeyOpensItsScreenAndSharesGoToWechat() throws Exception {
        home();
        // the first act banner links to the diamond tasks
        ViewPager act = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main_rotate_act)).getChildAt(0);
        // The banner's first child is its ViewPager, and the ViewPager's first child is the first
        // page.
        act.getChildAt(0).performClick();
        assertEquals(DiamondDaskList.class.getName(), startedClass());

        // Each pair is a jump key and the activity class that key must open.
        String[][] links = {{"recruit", DispolizeReward.class.getName()}, {"to_diamond", DiamondDaskList.class.getName()},
                {"to_trytask", DaskListActivity.class.getName()}, {"to_hightask", DaskListActivity.class.getName()},
                {"to_shoutuhuodong", ShoutuContests.class.getName()}, {"to_lianm", CoalitionSdk.class.getName()}};
        for (String[] link : links) {
            home.jumpActivity(link[0]);
            Intent intent = started();
            // The key is used as the assertion message, so a failure names the link that went
            // wrong.
            assertEquals(link[0], link[1], intent.getComponent().getClassName());
            if (link[0].equals("to_hightask")) {
                assertEquals(1, intent.getIntExtra("currIndex", -1));
            }
        }

        home.jumpActivity("share_wx_friends");
        // With WeChat missing, a share only shows a toast and starts nothing.
        assertTrue(MimiMakeRun.idleUntil(() -> "您还未安装微信相关应用".equals(ShadowToast.getTextOfLatestToast())));
        NewcomerTest.installWechat();
        User user = run.server.user(CommonConfig.getSid());
        home.jumpActivity("share_wx_circle");
        Intent[] shared = new Intent[1];
        // Polls until the share's intent appears; the one-slot array carries it out of the lambda.
        assertTrue(MimiMakeRun.idleUntil(() -> (shared[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        // The shared text is the share title plus the invite code, a newline, the share content, a
        // newline, and the invite URL under the server's /invite/ path.
        assertEquals(main.getString(R.string.sharetitle) + user.inviteCode + "\n" + main.getString(R.string.sharecontent)
                + "\n" + run.server.url() + "/invite/" + user.inviteCode, shared[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webScreensLoadTheirPagesShowProgressAndHandOnLinks() throws Exception {
        home();
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main_rotate)).getChildAt(0);
        // The ad banner fills asynchronously, so the test waits for a page before clicking.
        assertTrue(MimiMakeRun.idleUntil(() -> ads.getChildCount() > 0));
        ads.getChildAt(0).performClick();
        Intent intent = started();
        // setup() takes the screen through create, start and resume with the intent that the
        // banner click started.
        ActivityController<WebViewActivity> webScreen = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = webScreen.get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        assertEquals(run.server.url() + "/files/notice.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(text(web).startsWith("新手攻略\n"));
        ProgressBar progress = (ProgressBar) web.findViewById(R.id.progressBar1);
        // Calls the chrome client directly: 40 is shown on the bar, and 100 hides the bar.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // Returning true means the app handles a tel: link itself, here by starting a dial intent.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        // A plain page on the server returns false, so it stays in the WebView.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, run.server.url() + "/files/notice.html"));
        assertPausesWithoutReloading(webScreen);

        String apk = run.server.url() + "/files/MimiMake.apk";
        // The APK link is also overridden and is passed on as the data of the next started intent.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, apk));
        assertEquals(apk, started().getDataString());

        // a diamond task shown as a web page takes the page's title and hands downloads on
        GridView grid = (GridView) main.findViewById(R.id.gridview_nemu);
        grid.performItemClick(grid.getChildAt(5), 5, 5); // 答题王, after the 3 fixed entries
        ActivityController<NewWebViewActivity> pageScreen = Robolectric.buildActivity(NewWebViewActivity.class, started()).setup();
        NewWebViewActivity page = pageScreen.get();
        WebView pageView = (WebView) page.findViewById(R.id.webView);
        assertEquals(run.server.url() + "/files/notice.html", shadowOf(pageView).getLastLoadedUrl());
        // The received page title becomes the screen's first visible text.
        shadowOf(pageView).getWebChromeClient().onReceivedTitle(pageView, "答题王活动");
        assertTrue(text(page).startsWith("答题王活动\n"));
        shadowOf(pageView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 100);
        assertEquals(apk, started().getDataString());
        // a download that no installed app opens leaves the page as it is
        shadowOf(MimiMakeRun.app()).checkActivities(true);
        shadowOf(pageView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 100);
        // The second download therefore starts nothing, and the page must not finish.
        assertEquals(null, started());
        assertFalse(page.isFinishing());
        assertPausesWithoutReloading(pageScreen);
    }

    /** a web screen that goes to the background pauses its page, and keeps it */
    private static void assertPausesWithoutReloading(ActivityController<? extends Activity> screen) {
        WebView view = (WebView) screen.get().findViewById(R.id.webView);
        // Pausing the controller must pause the WebView without reloading it; the screen is
        // resumed again afterwards.
        screen.pause();
        assertTrue(shadowOf(view).wasOnPauseCalled());
        assertEquals(0, shadowOf(view).getReloadInvocations());
        screen.resume();
    }

    @Test
    public void theWallsOpenAndAMiniGamePlayedLongEnoughIsRewardedUpToTheDailyLimit() throws Exception {
        // with no user kept yet, the first wall opens nothing
        assertEquals(null, CommonConfig.getCachedUserData());
        // The walls screen is built here with no intent and no cached user, so tapping the first
        // wall starts nothing.
        Robolectric.buildActivity(CoalitionSdk.class).setup().get().findViewById(R.id.youmi_sdk).performClick();
        assertEquals(null, startedClass());

        home();
        main.findViewById(R.id.liner_qianhb).performClick();
        // The home row's started intent is used to build the walls screen.
        CoalitionSdk walls = Robolectric.buildActivity(CoalitionSdk.class, started()).setup().get();
        User user = run.server.user(CommonConfig.getSid());
        MainXiaoYouxiSdkAct games = null;
        // Games 1 to 3 each open a new games screen from the walls; game 4 reuses the third
        // screen.
        for (int game = 1; game <= 4; game++) {
            if (game < 4) {
                walls.findViewById(R.id.xiaoyouxi_sdk).performClick();
                games = Robolectric.buildActivity(MainXiaoYouxiSdkAct.class, started()).setup().get();
            }
            games.gameClickCallback("消消乐", "game-" + game);
            // 60 s of play is not long enough.
            games.gamePlayTimeCallback("game-" + game, 60);
            assertEquals("未满足体验时长", ShadowToast.getTextOfLatestToast());
            games.onGameAdAction("game-" + game, 2, 1);
            games.gamePlayTimeCallback("game-" + game, 120);
            assertEquals("未观看视频广告", ShadowToast.getTextOfLatestToast());
            games.onGameAdAction("game-" + game, 1, 1);
            games.gamePlayTimeCallback("game-" + game, 120);
            // The popup's button claims the reward.
            games.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
            // Each reward is 0.02, capped after three games: 0.02, 0.04, 0.06, then still 0.06 for
            // game 4; the string works only while 2·n is one digit.
            String balance = "0.0" + 2 * Math.min(game, 3);
            // Compares with BigDecimal.toString(), so the scale must match as well as the value.
            assertTrue(MimiMakeRun.idleUntil(() -> user.balance.toString().equals(balance)));
            // An effectively final copy, so the lambda can capture it.
            MainXiaoYouxiSdkAct played = games;
            String next = "game-" + game + "-again";
            // A new game id right after a reward needs another ad before the next reward.
            assertEquals("the next reward needs another ad", "未观看视频广告", MimiMakeRun.toastAfter(() -> played.gamePlayTimeCallback(next, 120)));
        }
        // The fourth claim passes the daily limit and shows a dialog with the limit text.
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今天奖励次数已满")));

        // back on the home tab the games are closed for today
        MimiMakeRun.reloadUser(main);
        // The reloaded user carries the full-award flag.
        assertTrue(MimiMakeRun.idleUntil(() -> CommonConfig.getUseData().isIs_award_num_full()));
        main.findViewById(R.id.liner_zuanshi).performClick();
        // With the flag set, the games row starts nothing and only shows a toast.
        assertEquals(null, startedClass());
        assertEquals("今天奖励次数已满，请明天再来。", ShadowToast.getTextOfLatestToast());
    }
}
