package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dask.ui.SwipeFragment;
import com.android.MimiMake.dask.ui.daskAct.GaoeJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.GaoePhotoDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.JTJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.JietuPhotoDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.ShiWanDaskDetail;
import com.android.MimiMake.utils.CommonConfig;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * M7: the task list screen from the home rows, its four tabs filled from the stand-in, paging on
 * pull-up and reload on pull-down, and each row opening the detail of its type. The stand-in pages
 * 6 tasks; the trial tab's row 0 is its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        main = run.home("device-tasks").get();
    }

    @After
    public void stop() {
        run.stop();
    }

    private DaskListActivity open(int row) {
        main.findViewById(row).performClick();
        return MimiMakeRun.next(DaskListActivity.class);
    }

    /** the view of a tab's page */
    static View page(DaskListActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((DaskListActivity.MyPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static RecyclerView rows(DaskListActivity screen, int tab) {
        return page(screen, tab).findViewById(R.id.housing_list);
    }

    /** a row of a list, scrolled into sight */
    static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        MimiMakeRun.idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(DaskListActivity screen, int tab, int position) {
        return row(rows(screen, tab), position);
    }

    /** taps a row (the trial rows take the tap on their inner layout) and returns the screen it starts, or null */
    static String tap(DaskListActivity screen, int tab, int position) {
        View row = row(screen, tab, position);
        View inner = row.findViewById(R.id.liner_cash_weixin);
        (inner.hasOnClickListeners() ? inner : row).performClick();
        MimiMakeRun.idleUntil(() -> true);
        Intent started = shadowOf(MimiMakeRun.app()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** scrolls a tab's list to the end it is pulled from, then pulls it: down reloads, up loads more */
    static void pull(DaskListActivity screen, int tab, float dy) {
        row(screen, tab, dy > 0 ? 0 : count(screen, tab) - 1);
        MimiMakeRun.pull(page(screen, tab).findViewById(R.id.swipe), dy);
    }

    private static int count(DaskListActivity screen, int tab) {
        return rows(screen, tab).getAdapter().getItemCount();
    }

    @Test
    public void eachTabListsItsKindAndOpensTheDetailOfItsType() {
        DaskListActivity screen = open(R.id.liner_gaoe);
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.tablayout)).getSelectedTabPosition());
        assertTrue(MimiMakeRun.idleUntil(() -> count(screen, 0) == 1 + 3 && count(screen, 1) == 3
                && count(screen, 2) == 2 && count(screen, 3) == 2));
        assertTrue(MimiMakeRun.texts(page(screen, 1)).startsWith("拼拼商城\n截图\n剩余20份\n注册并上传个人中心截图\n+3.0\n"));

        assertEquals(GaoePhotoDaskDetail.class.getName(), tap(screen, 1, 0));
        assertEquals(GaoeJieTuDaskDetail.class.getName(), tap(screen, 1, 1));
        assertEquals(JTJieTuDaskDetail.class.getName(), tap(screen, 3, 0));
        assertEquals(JietuPhotoDaskDetail.class.getName(), tap(screen, 3, 1));
        assertEquals(ShiWanDaskDetail.class.getName(), tap(screen, 0, 1));
        // the third trial task has no copies left
        assertEquals(null, tap(screen, 0, 3));
        assertEquals("任务已经被领光了，\n正在补充中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloads() {
        JsonArray trials = run.pad("trial", 6);
        DaskListActivity screen = open(R.id.liner_shiwan);
        View swipe = page(screen, 0).findViewById(R.id.swipe);
        assertTrue(MimiMakeRun.idleUntil(() -> count(screen, 0) == 1 + 6));

        // a full page says there may be more: the empty page 2 changes nothing
        pull(screen, 0, -400);
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        assertTrue(MimiMakeRun.idleUntil(() -> !((SwipeRefreshLayout) swipe).isRefreshing()));
        assertEquals(1 + 6, count(screen, 0));
        assertTrue(MimiMakeRun.texts(row(screen, 0, 1)).startsWith("快看资讯\n"));
        assertTrue(swipe.isEnabled());

        trials.get(0).getAsJsonObject().addProperty("appName", "快看资讯极速版");
        trials.add(trials.get(1));
        pull(screen, 0, 400);
        assertTrue("pull-down reloads page 1", MimiMakeRun.idleUntil(() -> count(screen, 0) == 1 + 6
                && MimiMakeRun.texts(row(screen, 0, 1)).startsWith("快看资讯极速版\n")));
        pull(screen, 0, -400);
        assertTrue("pull-up loads page 2", MimiMakeRun.idleUntil(() -> count(screen, 0) == 1 + 7));
        pull(screen, 0, -400);
        MimiMakeRun.idleUntil(() -> "已全部加载完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已全部加载完", ShadowToast.getTextOfLatestToast());
    }

    /** the fragment of a tab */
    static SwipeFragment tab(DaskListActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return (SwipeFragment) ((DaskListActivity.MyPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** pulls the trial, high-reward and screenshot tabs from the bottom, and waits for their answers */
    private static void loadMore(DaskListActivity screen) {
        for (int paged : new int[] {0, 1, 3}) {
            tab(screen, paged).onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        }
        assertTrue(MimiMakeRun.settle());
    }

    /** the rows of the trial, high-reward and screenshot tabs */
    private static List<Integer> counts(DaskListActivity screen) {
        return Arrays.asList(count(screen, 0), count(screen, 1), count(screen, 3));
    }

    @Test
    public void aListReloadsOnceFromPageOneAndAsksAgainForAPageThatFailed() {
        for (String kind : new String[] {"trial", "high_reward", "screenshot"}) {
            run.pad(kind, 7);
        }
        CountDownLatch banners = run.hold("/sys/otherlist/adinfo/bytype");
        main.findViewById(R.id.liner_shiwan).performClick();
        ActivityController<DaskListActivity> controller = MimiMakeRun.nextController(DaskListActivity.class);
        DaskListActivity screen = controller.get();
        // a pull from the top before the trial tab's banners are back
        tab(screen, 0).onRefresh(SwipeRefreshLayoutDirection.TOP);
        banners.countDown();
        MimiMakeRun.settle();

        // paged, left and come back to twice, then each paged tab loads its second page
        loadMore(screen);
        for (int i = 0; i < 2; i++) {
            controller.pause().resume();
            assertTrue(MimiMakeRun.settle());
            assertEquals(Arrays.asList(1 + 6, 6, 6), counts(screen));
        }
        loadMore(screen);
        assertEquals(Arrays.asList(1 + 7, 7, 7), counts(screen));
        // told to reload, each starts again from page 1, once
        for (String reload : new String[] {CommonConfig.UPDATA_SHIWAN_LIST, CommonConfig.UPDATA_GAOE_LIST, CommonConfig.UPDATA_JIETU_LIST}) {
            MimiMakeRun.app().sendBroadcast(new Intent(reload));
        }
        assertTrue(MimiMakeRun.settle());
        assertEquals(Arrays.asList(1 + 6, 6, 6), counts(screen));
        // a second page that failed is asked for again by the next pull from the bottom
        for (String list : new String[] {"shiwan", "gaoe", "jietu"}) {
            run.fail("/task/task/mainlist/" + list, 1);
        }
        loadMore(screen);
        loadMore(screen);
        assertEquals(Arrays.asList(1 + 7, 7, 7), counts(screen));

        // a tab's view made again, as a pager does with a tab it let go, keeps one divider between rows
        screen.getSupportFragmentManager().beginTransaction().detach(tab(screen, 0)).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(tab(screen, 0)).commitNow();
        assertEquals(1, rows(screen, 0).getItemDecorationCount());
    }
}
