/*
 * Robolectric tests of withdrawals, started from the home screen that MimiMakeRun opens for a new
 * device, against the server object it runs. Each test credits the server-side user, reloads the
 * user into the main screen and opens a row of the withdraw tab. The screen that row starts is
 * taken with MimiMakeRun.next. Submitting clicks the withdraw button, checks the confirm question
 * and presses confirm, returning the toast shown. Assertions then read balance and withdrawal
 * records straight from the server's User, and reload the main screen to see the balance there.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.android.MimiMake.cask.MainAiPayCaskActivity;
import com.android.MimiMake.cask.MainWXCaskActivity;
import com.android.MimiMake.dispolize.MainWithDrawalDetail;
import com.android.MimiMake.mine.WXcashActivity;
import com.android.MimiMake.utils.CommonConfig;

import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import server.User;

/**
 * M13-M15 from the withdraw tab: Alipay (regular and the one-yuan activity of the home row),
 * WeChat, and the withdrawal records. The stand-in offers Alipay 10, 50 and 100 yuan for 10, 49
 * and 97 of the balance, WeChat 10, 30 and 50 for 10, 29.5 and 49, and 1 yuan once.
 */
@RunWith(RobolectricTestRunner.class)
public class CashTest {
    /**
     * Holds the app and server for one test; stop ends them after each test.
     */
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    private User user;

    @Before
    public void openMain() throws Exception {
        main = run.home("device-cash").get();
        // The server's User for the sid the app registered with. Tests set its fields directly and
        // read them back.
        user = run.server.user(CommonConfig.getSid());
    }

    @After
    public void stop() {
        run.stop();
    }

    /** gives the user a balance (and a phone), lets the app load it and opens a row of the withdraw tab */
    private <T extends Activity> T open(String balance, String phone, int row, Class<T> screen) {
        // nanoTime makes each credit's key differ between calls, so two opens in one test add two
        // separate credits.
        run.server.credit(user, "test-award-" + System.nanoTime(), new BigDecimal(balance), "test", "测试奖励");
        // The phone is set on the server user before the reload, which decides whether the screen
        // later prompts for binding.
        user.phone = phone;
        MimiMakeRun.reloadUser(main);
        main.findViewById(R.id.tab_cash).performClick();
        MimiMakeRun.idleUntil(() -> true);
        main.findViewById(row).performClick();
        return MimiMakeRun.next(screen);
    }

    private static GridView amounts(Activity screen, int count) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview_nemu);
        // Waits until the grid has an adapter with exactly count amounts, so the amount list has
        // arrived before anything is chosen.
        assertTrue(MimiMakeRun.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count));
        return grid;
    }

    /** whether a binding prompt is showing */
    private static boolean prompted() {
        // Every dialog shown so far is scanned, since the prompt need not be the latest. Only one
        // still showing with the binding text counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && MimiMakeRun.texts(dialog.getWindow().getDecorView()).contains("请绑定手机和微信")) {
                return true;
            }
        }
        return false;
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String submit(Activity screen) {
        // toastAfter runs these steps and returns the toast text. The confirm dialog must be
        // asking before confirm is pressed.
        return MimiMakeRun.toastAfter(() -> {
            screen.findViewById(R.id.bt_tixian).performClick();
            assertTrue(MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否提现？"));
            MimiMakeRun.press(R.id.confirm_btn);
        });
    }

    @Test
    public void alipayWithdrawalDebitsTheBalance() {
        MainAiPayCaskActivity alipay = open("60", "13800138000", R.id.liner_cash_zhifb, MainAiPayCaskActivity.class);
        GridView grid = amounts(alipay, 3);
        assertFalse("a bound phone opens the screen without the binding prompt", prompted());
        fill(alipay, R.id.ed_aipay_code, "zhangsan@example.com");
        fill(alipay, R.id.ed_aipay_namet, "张三");
        // A null view is enough for the grid's listener. Position 1 is 50 yuan, and the 49 it
        // takes from 60 leaves the 11 checked below.
        grid.performItemClick(null, 1, 1);

        assertEquals("提现申请提交成功，等待审核中", submit(alipay));
        assertTrue(alipay.isFinishing());
        // compareTo is used because BigDecimal.equals also compares scale, so 11 and 11.00 would
        // differ.
        assertEquals(0, new BigDecimal("11").compareTo(user.balance));
        assertEquals("支付宝提现", user.withdrawals.get(0).description);
        assertEquals(0, new BigDecimal("50").compareTo(user.withdrawals.get(0).amount));

        MimiMakeRun.reloadUser(main);
        assertEquals("11", MimiMakeRun.text(main, R.id.tv_blalance));
    }

    @Test
    public void accountNameAndBalanceAreCheckedBeforeSending() {
        MainAiPayCaskActivity alipay = open("20", "13800138000", R.id.liner_cash_zhifb, MainAiPayCaskActivity.class);
        GridView grid = amounts(alipay, 3);
        // Each row is account, name and the expected toast. Every one is refused on the first
        // click, before any confirm dialog.
        String[][] refused = {
                {"", "张三", "请输入支付宝账号"},
                {"12345678901", "张三", "请输入正确支付宝账号"},
                {"zhangsan", "张三", "请输入正确支付宝账号"},
                {"13800138000", "", "请填写姓名"},
                {"13800138000", "Tom", "请填写真实姓名"},
        };
        for (String[] entry : refused) {
            fill(alipay, R.id.ed_aipay_code, entry[0]);
            fill(alipay, R.id.ed_aipay_namet, entry[1]);
            assertEquals(entry[2], MimiMakeRun.toastAfter(() -> alipay.findViewById(R.id.bt_tixian).performClick()));
        }

        // 100 yuan takes 97 of a balance of 20: refused before anything is sent
        fill(alipay, R.id.ed_aipay_code, "13800138000");
        // A name with a middle dot passes as a real name, so only the amount is left to fail.
        fill(alipay, R.id.ed_aipay_namet, "欧阳·娜娜");
        grid.performItemClick(null, 2, 2);
        assertEquals("用户金额不足以提现", submit(alipay));
        assertTrue(user.withdrawals.isEmpty());
        assertEquals(0, new BigDecimal("20").compareTo(user.balance));
    }

    @Test
    public void oneYuanWithdrawalOfTheHomeRowIsTakenOnce() {
        // The envelope is marked claimed, 5 is credited and a phone is set before the reload, and
        // then the home screen's one-yuan row is clicked.
        user.claims.add(User.NEWCOMER_ENVELOPE);
        run.server.credit(user, "test-award", new BigDecimal("5"), "test", "测试奖励");
        user.phone = "13800138000";
        MimiMakeRun.reloadUser(main);
        main.findViewById(R.id.liner_tixianOne).performClick();
        MainAiPayCaskActivity alipay = MimiMakeRun.next(MainAiPayCaskActivity.class);
        // This screen offers a single amount.
        amounts(alipay, 1);
        fill(alipay, R.id.ed_aipay_code, "13800138000");
        fill(alipay, R.id.ed_aipay_namet, "张三");
        assertEquals("提现申请提交成功，等待审核中", submit(alipay));
        // 5 - 1 leaves 4.
        assertEquals(0, new BigDecimal("4").compareTo(user.balance));
        assertEquals("1元提现-支付宝提现", user.withdrawals.get(0).description);

        MimiMakeRun.reloadUser(main);
        assertEquals("the home row closes", View.GONE, main.findViewById(R.id.liner_tixianOne).getVisibility());

        // the same screen once more (opened twice): the stand-in refuses, with its message
        Intent again = alipay.getIntent();
        // Rebuilding the screen from the first one's Intent repeats the request without the home
        // row, which is now gone.
        MainAiPayCaskActivity second = Robolectric.buildActivity(MainAiPayCaskActivity.class, again).setup().get();
        amounts(second, 1);
        fill(second, R.id.ed_aipay_code, "13800138000");
        fill(second, R.id.ed_aipay_namet, "张三");
        // This refusal comes as a dialog, not a toast, so the latest dialog's text is polled.
        second.findViewById(R.id.bt_tixian).performClick();
        MimiMakeRun.press(R.id.confirm_btn);
        assertTrue(MimiMakeRun.idleUntil(() -> MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已参加过1元提现活动")));
        assertEquals(1, user.withdrawals.size());
        assertEquals(0, new BigDecimal("4").compareTo(user.balance));
    }

    @Test
    public void wechatWithdrawalAsksForTheBindingsFirst() {
        // No phone is set, so the binding prompt shows. Its confirm starts WXcashActivity, read
        // from the application's shadow.
        MainWXCaskActivity wechat = open("30", "", R.id.liner_cash_weixin, MainWXCaskActivity.class);
        assertTrue(prompted());
        MimiMakeRun.press(R.id.confirm_btn);
        assertEquals(WXcashActivity.class.getName(), shadowOf(MimiMakeRun.app()).getNextStartedActivity().getComponent().getClassName());

        user.weixin = true;
        // With weixin set and a phone, a second open that credits 0 gets the three amounts and no
        // prompt.
        wechat = open("0", "13800138000", R.id.liner_cash_weixin, MainWXCaskActivity.class);
        amounts(wechat, 3);
        assertFalse(prompted());
        fill(wechat, R.id.ed_input, "张三");
        assertEquals("提现申请提交成功，等待审核中", submit(wechat));
        // No amount is tapped. 30 - 10 = 20 shows the first choice, 10 for 10 of the balance, was
        // used.
        assertEquals(0, new BigDecimal("20").compareTo(user.balance));
        assertEquals("微信提现", user.withdrawals.get(0).description);
    }

    @Test
    public void withdrawalRecordsPageTheLatestFirst() {
        MainWithDrawalDetail records = open("0", "", R.id.liner_cash_jilu, MainWithDrawalDetail.class);
        // With no records, the empty view shows its text.
        assertTrue(MimiMakeRun.idleUntil(() -> records.findViewById(R.id.liner_no).isShown()));
        assertEquals("暂无提现记录", MimiMakeRun.text(records, R.id.tv_nodata));

        for (int i = 1; i <= 8; i++) {
            // Eight withdrawals of 10 to 80. Their times rise with i, so 80 is the latest.
            user.withdrawals.add(new User.Withdrawal("支付宝提现", new BigDecimal(i * 10), 1704067200000L + i));
        }
        RecyclerView list = (RecyclerView) records.findViewById(R.id.housing_list);
        // A top refresh loads the first page of 6, latest first: 80 down to 30, so 20 is not yet
        // there.
        records.onRefresh(SwipeRefreshLayoutDirection.TOP);
        assertTrue(MimiMakeRun.idleUntil(() -> list.getAdapter().getItemCount() == 6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(MimiMakeRun.texts(list).contains("+80.0\n") && !MimiMakeRun.texts(list).contains("+20.0\n"));
        // a page that fails to load comes with the next load-more
        run.fail("/tixian/user/tixian/flow", 1);
        assertEquals("网络错误", MimiMakeRun.toastAfter(() -> records.onRefresh(SwipeRefreshLayoutDirection.BOTTOM)));
        records.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        assertTrue(MimiMakeRun.idleUntil(() -> list.getAdapter().getItemCount() == 8));
        // With all 8 loaded, one more bottom pull loads nothing and says so.
        assertEquals("已全部加载完", MimiMakeRun.toastAfter(() -> records.onRefresh(SwipeRefreshLayoutDirection.BOTTOM)));

        // a refresh that fails (the server unavailable) leaves the cleared list empty, and says so
        run.fail("/tixian/user/tixian/flow", 1);
        assertEquals("网络错误", MimiMakeRun.toastAfter(() -> records.onRefresh(SwipeRefreshLayoutDirection.TOP)));
        // The top refresh clears the list first, so the failure leaves it empty and the empty view
        // shows again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(records.findViewById(R.id.liner_no).isShown());
    }
}
