package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dask.ui.daskAct.ShiWanDaskDetail;
import com.android.MimiMake.service.MyService2;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.User;

/**
 * M8 and M25: a trial task from the home row to the reward. Its APK comes from the stand-in, the
 * install is simulated (PACKAGE_ADDED) and reported by the install receiver through MyService2;
 * the stand-in credits a trial once, and only after that report.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialTaskTest {
    private final MimiMakeRun run = new MimiMakeRun();
    private ActivityController<MainActivity> main;
    private User user;

    @Before
    public void openHome() throws Exception {
        main = run.home("device-trial");
        user = run.server.user(CommonConfig.getSid());
    }

    @After
    public void stop() {
        run.stop();
    }

    /** the detail of the first trial task, from the home row */
    private ActivityController<ShiWanDaskDetail> openTask() {
        main.get().findViewById(R.id.liner_shiwan).performClick();
        DaskListActivity list = MimiMakeRun.next(DaskListActivity.class);
        assertTrue(MimiMakeRun.idleUntil(() -> TaskListTest.rows(list, 0).getAdapter().getItemCount() == 1 + 3));
        TaskListTest.row(list, 0, 1).findViewById(R.id.liner_cash_weixin).performClick();
        return MimiMakeRun.nextController(ShiWanDaskDetail.class);
    }

    /** opens the task's app with the trial button, plays it for some seconds and comes back to the task */
    static void playAndComeBack(ActivityController<? extends Activity> task, String app, int seconds) {
        task.get().findViewById(R.id.shiwan_btn).performClick();
        assertEquals(app, shadowOf(MimiMakeRun.app()).getNextStartedActivity().getComponent().getPackageName());
        task.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        task.restart().resume();
    }

    /** the claim of a finished trial does not go through (the server unavailable): told, and sent again on the next return */
    static void claimFailsOnce(MimiMakeRun run, ActivityController<? extends Activity> task, String app, String claim, int seconds) {
        run.fail(claim, 1);
        playAndComeBack(task, app, seconds);
        assertTrue(MimiMakeRun.idleUntil(() -> "任务还没有完成，请继续努力！".equals(ShadowToast.getTextOfLatestToast())));
        playAndComeBack(task, app, seconds);
    }

    @Test
    public void downloadInstallPlayAndClaimOnce() throws Exception {
        ActivityController<ShiWanDaskDetail> task = openTask();
        // on mobile data the download waits for the answer to the tip; one that fails is told,
        // and is fetched again when the user comes back (a download started at once would have
        // reached the installer within the second)
        Thread.sleep(1000);
        assertTrue(MimiMakeRun.settle());
        assertEquals(null, shadowOf(MimiMakeRun.app()).getNextStartedActivity());
        run.fail("/files/com.mimi.demo.news.apk", 2);
        assertEquals("恭喜抢到任务\n正在加载中..", MimiMakeRun.toastAfter(() -> MimiMakeRun.press(R.id.confirm_btn)));
        assertTrue(MimiMakeRun.idleUntil(() -> "下载失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast())));
        task.pause().stop().restart().resume();
        Intent[] install = new Intent[1];
        assertTrue("the downloaded APK goes to the installer", MimiMakeRun.idleUntil(() ->
                (install[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(MimiMakeRun.idleUntil(() -> user.claims.contains("beging-daownload-shiwan-1001")
                && user.claims.contains("finish-daownload-shiwan-1001")));

        // the system installs it: the receiver starts MyService2, which reports the install
        MimiMakeRun.install("com.mimi.demo.news");
        Robolectric.buildService(MyService2.class, MimiMakeRun.startedService(MyService2.class)).create().startCommand(0, 1);
        assertTrue(MimiMakeRun.idleUntil(() -> user.claims.contains("success-installed-shiwan-1001")));
        task = MimiMakeRun.nextController(ShiWanDaskDetail.class);
        ShiWanDaskDetail detail = task.get();
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) detail.findViewById(R.id.pro_tv)).getText().toString().equals("已安装")));

        // back too early: no claim
        playAndComeBack(task, "com.mimi.demo.news", 10);
        assertEquals("任务进行中\n请点击“试玩应用”\n继续完成", ShadowToast.getTextOfLatestToast());
        claimFailsOnce(run, task, "com.mimi.demo.news", "/task/finish/taketask/shiwan", 180);
        assertTrue(MimiMakeRun.idleUntil(() -> detail.popPick != null && detail.popPick.isShowing()));
        assertEquals("1.0元", ((TextView) detail.popPick.getContentView().findViewById(R.id.tv_money)).getText().toString());
        detail.popPick.getContentView().findViewById(R.id.go_zhuanqian).performClick();
        assertTrue(detail.isFinishing());

        main.pause().stop().restart().resume();
        assertTrue("the balance grows by the award", MimiMakeRun.idleUntil(() ->
                ((TextView) main.get().findViewById(R.id.tv_blalance)).getText().toString().equals("1.0")));

        // a second claim of the same task is refused with the stand-in's msg
        ActivityController<ShiWanDaskDetail> again = openTask();
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) again.get().findViewById(R.id.pro_tv)).getText().toString().equals("已安装")));
        playAndComeBack(again, "com.mimi.demo.news", 180);
        assertTrue(MimiMakeRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该奖励已经领取过了"));
        assertEquals(1, user.incomes.size());
    }
}
