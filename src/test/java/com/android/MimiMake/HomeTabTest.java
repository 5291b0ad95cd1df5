/*
 * Tests the home tab against the BackendServer that MimiMakeRun starts. Before each test,
 * openHome() opens the app on one device and waits for the grid's first page of tasks. stop() then
 * ends the requests still running and the server. The main test moves through one user's session
 * in order: pages, reloads, a credit made at the server, a failed reload, a tap on a task, and
 * money formatting under a German locale. The second test taps each entry row and checks the
 * intent that the row starts.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.MimiMake.cask.MainAiPayCaskActivity;
import com.android.MimiMake.contests.ShoutuContests;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.dask.diamonddask.DiamondDaskDetail;
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.redenevlope.MainNewRedEnevlope;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Locale;

import server.User;

/**
 * M3: the home tab's user info, banners, recommended tasks with paging (pull up) and reload (pull
 * down), and its entry rows. The stand-in serves 7 recommended tasks, 6 a page; the grid starts
 * with 3 fixed entries.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and
     * freshly reset static config.
     */
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    /**
     * Fixed entries come first in the grid and task rows follow, so every count below is written
     * as 3 plus the number of tasks loaded.
     */
    private GridView grid;

    @Before
    public void openHome() throws Exception {
        // run.home() launches the app, waits for the user data and lets the requests settle; get()
        // unwraps the activity from its controller.
        main = run.home("device-home").get();
        grid = (GridView) main.findViewById(R.id.gridview_nemu);
        // Waits for 3 + 6 = 9 items, the fixed entries plus the first page; if they have not
        // arrived after 10 s, setup fails.
        assertTrue(MimiMakeRun.idleUntil(() -> grid.getAdapter().getCount() == 3 + 6));
    }

    @After
    public void stop() {
        // Throws if a request never ended; otherwise it stops this test's server.
        run.stop();
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** drags the list by dy pixels, as a finger does */
    private void pull(float dy) {
        // Child 1 of the swipe layout is scrolled far down for a pull-up (dy < 0) or to the top
        // for a pull-down, so the drag starts at the edge that triggers that gesture.
        View swipe = main.findViewById(R.id.swipe);
        ((ViewGroup) swipe).getChildAt(1).scrollTo(0, dy < 0 ? 100000 : 0);
        MimiMakeRun.pull(swipe, dy);
    }

    @Test
    public void showsTheUserAndBannersAndPagesTheTasks() {
        // A new user's balance shows 0 before any credit.
        assertEquals("0", text(R.id.tv_blalance));
        assertEquals("1/2", text(R.id.tv_num_act));
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_rotate).getVisibility());

        // The first pull-up brings in page 2, which holds just the seventh task, so the count goes
        // from 9 to 10.
        pull(-400);
        assertTrue("pull-up loads page 2", MimiMakeRun.idleUntil(() -> grid.getAdapter().getCount() == 3 + 7));
        pull(-400);
        // This waits for any toast at all and then checks its text, so it relies on no earlier
        // toast in this test.
        MimiMakeRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已全部加载完", ShadowToast.getTextOfLatestToast());

        // back on the home tab the grid starts again from page 1, and pull-up loads page 2
        MimiMakeRun.reloadUser(main);
        // Showing the tab again sets the grid back to page 1, 9 items.
        assertTrue(MimiMakeRun.idleUntil(() -> grid.getAdapter().getCount() == 3 + 6));
        pull(-400);
        assertTrue(MimiMakeRun.idleUntil(() -> grid.getAdapter().getCount() == 3 + 7));

        User user = run.server.user(CommonConfig.getSid());
        // Credits 1.50 to the user at the server, which the next reload should show.
        run.server.credit(user, "test-award", new BigDecimal("1.50"), "test", "test award");
        pull(400);
        // Both conditions must hold together: the balance changes and the count drops from 10 back
        // to 9.
        assertTrue("pull-down reloads the user and page 1", MimiMakeRun.idleUntil(
                () -> text(R.id.tv_blalance).equals("1.50") && grid.getAdapter().getCount() == 3 + 6));
        // Advances the looper clock 3 s, so posted delayed work runs before the today and total
        // fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1.50", text(R.id.today_money));
        assertEquals("1.50", text(R.id.tv_allmoney));

        // the view of an app task's row, given again to a fixed entry as the grid recycles rows, drops the app's icon
        ImageView icon = grid.getChildAt(3).findViewById(R.id.dask_item_icon);
        assertTrue(MimiMakeRun.idleUntil(() -> icon.getDrawable() != null));
        // Passes the task row as the convertView for position 0, a fixed entry, just as recycling
        // does.
        grid.getAdapter().getView(0, grid.getChildAt(3), grid);
        assertEquals(null, icon.getDrawable());

        // a pull-down whose tasks do not come keeps the grid, and a tap opens the task tapped
        run.fail("/user/get/mainrecommend/tasklist", 1);
        pull(400);
        assertTrue(MimiMakeRun.settle());
        // The failed reload leaves the 9 items already shown.
        assertEquals(3 + 6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // A condition that is always true idles the looper exactly once.
        MimiMakeRun.idleUntil(() -> true);
        Intent task = shadowOf(MimiMakeRun.app()).getNextStartedActivity();
        assertEquals(DiamondDaskDetail.class.getName(), task.getComponent().getClassName());
        // The started intent carries the tapped task's bean under "listBean".
        assertEquals("三国英雄", ((DiamondListBean.DataBean.ListBean) task.getSerializableExtra("listBean")).getApp_name());

        // a device whose locale writes a decimal comma still takes the user's money, to two decimals
        Locale locale = Locale.getDefault();
        // German formatting writes a comma as the decimal separator.
        Locale.setDefault(Locale.GERMANY);
        try {
            UserInfoBean.DataBean money = new UserInfoBean.DataBean();
            money.setBalance(new BigDecimal("10.126"));
            money.setTotal_income(new BigDecimal("2.345"));
            money.setToday_income(new BigDecimal("7.1"));
            // 10.126 comes out as 10.13 but 2.345 as 2.34, so a trailing 5 is not rounded up; 7.1
            // keeps its single decimal.
            assertEquals("10.13 2.34 7.1", money.getBalance() + " " + money.getTotal_income() + " " + money.getToday_income());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Returns the next started intent, or null when the click started nothing.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        MimiMakeRun.idleUntil(() -> true);
        return shadowOf(MimiMakeRun.app()).getNextStartedActivity();
    }

    @Test
    public void entryRowsOpenTheirScreens() {
        // The rows' order matches the currIndex each one sends, 0 through 3.
        int[] lists = {R.id.liner_shiwan, R.id.liner_gaoe, R.id.liner_qiandao, R.id.liner_jietu};
        for (int index = 0; index < lists.length; index++) {
            Intent intent = click(lists[index]);
            assertEquals(DaskListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(index, intent.getIntExtra("currIndex", -1));
        }
        assertEquals(MainNewRedEnevlope.class.getName(), click(R.id.frame_go_xinsh).getComponent().getClassName());
        assertEquals(ShoutuContests.class.getName(), click(R.id.frame_go_contests).getComponent().getClassName());

        // the one-yuan withdrawal opens once the newcomer red envelope is done
        main.findViewById(R.id.liner_tixianOne).performClick();
        MimiMakeRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("完成新手红包后\n才能进入此活动", ShadowToast.getTextOfLatestToast());
        // Adds the newcomer claim at the server; the second tap then has to fetch it before it
        // opens the withdrawal.
        run.server.user(CommonConfig.getSid()).claims.add(User.NEWCOMER_ENVELOPE);
        main.findViewById(R.id.liner_tixianOne).performClick();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(MimiMakeRun.idleUntil(() -> (started[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        assertEquals(MainAiPayCaskActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(2, started[0].getIntExtra("form", 0));
    }
}
