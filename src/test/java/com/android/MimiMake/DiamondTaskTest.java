/*
 * Robolectric tests of the diamond task screens, reached by clicking the first page of the home
 * screen's activity banner. Helpers find the detail screen's visible TempBaseFragment, its list of
 * child tasks and a row's text. To claim, they tap a row, wait for the fragment's popPick reward
 * popup and close it. The tests check the order child tasks open in, the award total and which tab
 * is chosen after claims and a broadcast. They also check the list's reload while banners are
 * held, and a retried page after a server path fails.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.MimiMake.dask.diamonddask.DiamondDaskDetail;
import com.android.MimiMake.dask.diamonddask.DiamondDaskList;
import com.android.MimiMake.dask.diamonddask.DiamondOneFrag;
import com.android.MimiMake.dask.diamonddask.DiamondTwoFrag;
import com.android.MimiMake.dask.diamonddask.TempBaseFragment;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import server.User;

/**
 * M12: the diamond tasks, from the home tab's "to_diamond" banner: the list, the detail with its
 * task tabs, and the claim of a claimable child task, which shows the reward and reloads. The
 * stand-in opens a group's child tasks one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondTaskTest {
    private final MimiMakeRun run = new MimiMakeRun();

    @After
    public void stop() {
        run.stop();
    }

    /** the fragment of the tab shown */
    private static TempBaseFragment shown(DiamondDaskDetail detail) {
        // The shown tab is taken as the first TempBaseFragment that is not hidden. With none, the
        // test fails.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment instanceof TempBaseFragment) {
                return (TempBaseFragment) fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** the child tasks of the tab shown */
    private static ListView children(DiamondDaskDetail detail) {
        // Works only once the shown fragment's view exists.
        return shown(detail).getView().findViewById(R.id.meirong_listview);
    }

    private static String child(DiamondDaskDetail detail, int item) {
        return MimiMakeRun.texts(children(detail).getChildAt(item));
    }

    private static void tap(DiamondDaskDetail detail, int item) {
        ListView list = children(detail);
        // The row index is passed as both position and id.
        list.performItemClick(list.getChildAt(item), item, item);
    }

    /** taps a claimable child task and closes the reward popup; returns the amount shown */
    private static String claim(DiamondDaskDetail detail, int item) {
        tap(detail, item);
        TempBaseFragment shown = shown(detail);
        // popPick stays null until a claim goes through. The wait ends once the popup is showing,
        // and its amount is read before it is closed.
        assertTrue(MimiMakeRun.idleUntil(() -> shown.popPick != null && shown.popPick.isShowing()));
        String amount = ((TextView) shown.popPick.getContentView().findViewById(R.id.tv_money)).getText().toString();
        shown.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        return amount;
    }

    /** opens the diamond list from the home tab's banner */
    private static DiamondDaskList openList(MainActivity main) {
        // The banner container's first child is its ViewPager, and clicking the pager's first page
        // opens the list.
        ViewPager actBanner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner_main_rotate_act)).getChildAt(0);
        actBanner.getChildAt(0).performClick();
        return MimiMakeRun.next(DiamondDaskList.class);
    }

    private static int count(DiamondDaskList list) {
        return ((RecyclerView) list.findViewById(R.id.housing_list)).getAdapter().getItemCount();
    }

    @Test
    public void childTasksAreClaimedInTurnFromTheDiamondList() throws Exception {
        MainActivity main = run.home("device-diamond").get();
        User user = run.server.user(CommonConfig.getSid());
        DiamondDaskList list = openList(main);
        RecyclerView rows = list.findViewById(R.id.housing_list);
        // One extra row besides the four tasks.
        assertTrue(MimiMakeRun.idleUntil(() -> count(list) == 1 + 4));
        // Row 1 is the first task after that extra row, and its button opens the detail.
        TaskListTest.row(rows, 1).findViewById(R.id.liner_cash_weixin).performClick();

        // Kept as a controller so the screen can later be paused, saved and stopped.
        ActivityController<DiamondDaskDetail> screen = MimiMakeRun.nextController(DiamondDaskDetail.class);
        DiamondDaskDetail detail = screen.get();
        assertTrue(MimiMakeRun.idleUntil(() -> children(detail).getChildCount() == 2));
        assertEquals("新手", ((TextView) detail.findViewById(R.id.diamond_tab_1)).getText().toString());
        assertEquals("进阶", ((TextView) detail.findViewById(R.id.diamond_tab_2)).getText().toString());
        // Only two tabs have names here, so the third is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.diamond_tab_3).getVisibility());
        assertEquals("1\n注册角色\n+\n1.0\n元\n", child(detail, 0));

        // the second child task waits for the first
        tap(detail, 1);
        MimiMakeRun.idleUntil(() -> true);
        assertEquals(null, shown(detail).popPick);
        assertEquals("1.0元", claim(detail, 0));
        // The first row turns claimed and the award total reads 1.0.
        assertTrue(MimiMakeRun.idleUntil(() -> child(detail, 0).contains("已领取")
                && ((TextView) detail.findViewById(R.id.get_award)).getText().toString().equals("1.0")));

        // a claim in the second tab reloads the detail on the first tab, shown as chosen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        detail.findViewById(R.id.diamond_tab_2).performClick();
        MimiMakeRun.idleUntil(() -> true);
        // The 9.0 claim brings the total to 1.0 + 9.0 = 10.0. The reload lands on tab one: its
        // label takes the chosen color and tab two's the other.
        assertEquals("9.0元", claim(detail, 0));
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) detail.findViewById(R.id.get_award)).getText().toString().equals("10.0")));
        assertEquals(detail.getResources().getColor(R.color.ff0016), ((TextView) detail.findViewById(R.id.diamond_tab_1)).getCurrentTextColor());
        assertEquals(detail.getResources().getColor(R.color.c01), ((TextView) detail.findViewById(R.id.diamond_tab_2)).getCurrentTextColor());
        assertTrue(shown(detail) instanceof DiamondOneFrag);
        assertTrue(child(detail, 1).contains("角色达到5级"));
        // equals on BigDecimal also checks scale, so the balance must be exactly 10.0.
        assertEquals(new BigDecimal("10.0"), user.balance);

        // a child task finished while the screen is away on its second tab: the reload chooses tab one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        detail.findViewById(R.id.diamond_tab_2).performClick();
        MimiMakeRun.idleUntil(() -> true);
        assertTrue(shown(detail) instanceof DiamondTwoFrag);
        // Paused, saved and stopped, as when another screen covers it, before the broadcast
        // arrives.
        screen.pause().saveInstanceState(new Bundle()).stop();
        MimiMakeRun.app().sendBroadcast(new Intent(CommonConfig.DIAMOND_FINISH_UPDATA_UI));
        assertTrue(MimiMakeRun.settle());
        // After the broadcast and its reload, tab one is shown although tab two was chosen before.
        assertTrue(shown(detail) instanceof DiamondOneFrag);
    }

    @Test
    public void theListReloadsBeforeItsBannersAndAsksAgainForAPageThatFailed() throws Exception {
        MainActivity main = run.home("device-diamond-pages").get();
        // Seven diamond tasks, one more than the page of 6 the counts below show.
        run.pad("diamond", 7);
        // The banner request waits on this latch, so the first top pull runs while banners are
        // still pending.
        CountDownLatch banners = run.hold("/sys/otherlist/adinfo/bytype");
        DiamondDaskList list = openList(main);
        // a pull from the top before the banners are back
        list.onRefresh(SwipeRefreshLayoutDirection.TOP);
        // After the banners are released and the list is pulled again, it holds the extra row and
        // the first six tasks, with no repeats.
        banners.countDown();
        MimiMakeRun.settle();
        list.onRefresh(SwipeRefreshLayoutDirection.TOP);
        assertTrue(MimiMakeRun.settle() && count(list) == 1 + 6);

        // The next list request fails, so the bottom pull shows the network error. The pull after
        // it asks for the same page and brings the seventh task.
        run.fail("/zuanshi/view/get/zuanshi/list", 1);
        assertEquals("网络错误", MimiMakeRun.toastAfter(() -> list.onRefresh(SwipeRefreshLayoutDirection.BOTTOM)));
        list.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        assertTrue("the failed page 2 is asked for again", MimiMakeRun.settle() && count(list) == 1 + 7);
    }
}
