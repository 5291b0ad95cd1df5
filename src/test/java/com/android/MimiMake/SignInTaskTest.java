/*
 * Drives the sign-in tab end to end under Robolectric, with one MimiMakeRun per test that stop()
 * shuts down afterwards. openList starts a new user's home, installs the sign-in task's app, opens
 * the task list from the sign-in home row and waits until today's group holds two sign-ins and
 * tomorrow's none; both tests start from that state. The first test plays today's first sign-in
 * until the claim is credited, then reloads the list to check that the task has moved to
 * tomorrow's dimmed group. The second test checks that the trial button still opens the installed
 * app when the detail request failed.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dask.ui.daskAct.QianDaoDaskDetail;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import server.User;

/**
 * M9: the sign-in tab lists today's sign-ins (day_0) and, dimmed, those that open tomorrow
 * (day_1); today's opens its detail, where playing the app for its time signs in and credits the
 * day's award once.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh run and server state.
     */
    private final MimiMakeRun run = new MimiMakeRun();

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Row `day` of tab 2 holds one ListView of sign-ins: row 0 is today's group and row 1 is
     * tomorrow's, as the tests' assertions show.
     */
    private static ListView group(DaskListActivity screen, int day) {
        return TaskListTest.row(screen, 2, day).findViewById(R.id.listview);
    }

    /**
     * getChildAt takes an index among the visible children, so the item must already be laid out;
     * the position is also passed as the id.
     */
    private static void tap(ListView group, int item) {
        group.performItemClick(group.getChildAt(item), item, item);
    }

    /** the sign-in list of a new user, with the task's app installed */
    private ActivityController<DaskListActivity> openList(String device) throws Exception {
        // The app is installed before the detail opens, which is why the detail later reads "已安装".
        MainActivity main = run.home(device).get();
        MimiMakeRun.install("com.mimi.demo.ledger");
        main.findViewById(R.id.liner_qiandao).performClick();
        ActivityController<DaskListActivity> list = MimiMakeRun.nextController(DaskListActivity.class);
        // A new user is expected to start with two sign-ins for today and none for tomorrow.
        assertTrue(MimiMakeRun.idleUntil(() -> group(list.get(), 0).getCount() == 2 && group(list.get(), 1).getCount() == 0));
        return list;
    }

    @Test
    public void todaysSignInIsPlayedAndCreditedThenWaitsForTomorrow() throws Exception {
        ActivityController<DaskListActivity> list = openList("device-signin");
        DaskListActivity screen = list.get();
        // The server-side user is looked up by the client's session id so that its balance can be
        // checked directly after the claim.
        User user = run.server.user(CommonConfig.getSid());

        tap(group(screen, 0), 0);
        ActivityController<QianDaoDaskDetail> task = MimiMakeRun.nextController(QianDaoDaskDetail.class);
        QianDaoDaskDetail detail = task.get();
        // The day list must start with day 1 in progress and day 2 worth +0.2.
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) detail.findViewById(R.id.pro_tv)).getText().toString().equals("已安装")
                && MimiMakeRun.texts(detail.findViewById(R.id.meirong_listview)).startsWith("第1天签到\n进行中\n第2天签到\n+0.2元\n")));
        // The first claim after 60 seconds of play is made to fail once, and the second return
        // after another 60 seconds is the one that goes through.
        TrialTaskTest.claimFailsOnce(run, task, "com.mimi.demo.ledger", "/task/finish/taketask/qiandao", 60);
        assertTrue(MimiMakeRun.idleUntil(() -> detail.popPick != null && detail.popPick.isShowing()));
        assertEquals("0.3元", ((TextView) detail.popPick.getContentView().findViewById(R.id.tv_money)).getText().toString());
        // BigDecimal.equals also compares scale, so the balance must be exactly 0.3 with one
        // decimal place.
        assertEquals(new BigDecimal("0.3"), user.balance);
        detail.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        assertTrue(detail.isFinishing());

        // back on the list, the task waits for tomorrow: dimmed, and a tap opens nothing
        list.pause().stop().restart().resume();
        // After the stop and restart the list reloads from the server: today's group drops from 2
        // to 1 and tomorrow's gains the signed task.
        assertTrue(MimiMakeRun.idleUntil(() -> group(screen, 0).getCount() == 1 && group(screen, 1).getCount() == 1));
        View tomorrow = TaskListTest.row(screen, 2, 1);
        assertEquals("以下签到明天开启，请勿卸载", ((TextView) tomorrow.findViewById(R.id.tv_title)).getText().toString());
        // The delta is 0, so the alpha must be exactly 0.3f.
        assertEquals(0.3f, tomorrow.findViewById(R.id.liner_cash_weixin).getAlpha(), 0);
        tap(group(screen, 1), 0);
        // The condition is true at once, so this only runs the queued main-looper work that the
        // tap posted.
        MimiMakeRun.idleUntil(() -> true);
        // A tap on a dimmed sign-in must start no activity.
        assertEquals(null, shadowOf(MimiMakeRun.app()).getNextStartedActivity());

        // the dimmed row's view, recycled for today's row, is shown in full again
        RecyclerView rows = TaskListTest.rows(screen, 2);
        // Adapter position 1 holds the dimmed tomorrow row; binding that holder at position 0 must
        // reset its alpha to 1.
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(1f, recycled.itemView.findViewById(R.id.liner_cash_weixin).getAlpha(), 0);
    }

    @Test
    public void trialButtonOpensTheInstalledAppWhenTheDetailsDidNotLoad() throws Exception {
        ActivityController<DaskListActivity> list = openList("device-signin-nodetail");
        // The next detail request fails once, so the detail screen opens without its loaded
        // details.
        run.fail("/task/task/details/qiandao", 1);
        tap(group(list.get(), 0), 0);
        ActivityController<QianDaoDaskDetail> task = MimiMakeRun.nextController(QianDaoDaskDetail.class);
        assertTrue(MimiMakeRun.settle());
        // A full stop and restart must leave the trial button enabled even though the details
        // never arrived.
        task.pause().stop().restart().resume();
        assertTrue(task.get().findViewById(R.id.shiwan_btn).isEnabled());
        // With 0 seconds of play this only checks that the button starts the ledger app's package.
        TrialTaskTest.playAndComeBack(task, "com.mimi.demo.ledger", 0);
    }
}
