/*
 * Drives the me tab of a running MainActivity under Robolectric against the test server that
 * MimiMakeRun owns, and checks both the screens and the server's User record. Setup sets a page
 * size of two, opens home on a fixed device and waits until the user, the messages and the default
 * nickname are cached before it switches to the me tab. Most tests then click a row with open(),
 * act on the screen that row started, and return with showMe() to see the badges refresh. The
 * update tests set the package manager's signatures so that a downloaded APK can be installed, and
 * @After stops the run.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.MimiMake.mine.AboutActivity;
import com.android.MimiMake.mine.MainIncomeDetail;
import com.android.MimiMake.mine.MainMsgActivity;
import com.android.MimiMake.mine.OnlineQQ;
import com.android.MimiMake.mine.PhonebdActivity;
import com.android.MimiMake.mine.ProBlemListActivity;
import com.android.MimiMake.mine.SettingActivity;
import com.android.MimiMake.mine.UserInfoActivity;
import com.android.MimiMake.mine.WXcashActivity;
import com.android.MimiMake.mine.data.UpdataBean;
import com.android.MimiMake.mine.util.UpDataApkUtlis;
import com.android.MimiMake.mine.view.UpdataHandler;
import com.android.MimiMake.splash.MainYisiAct;
import com.android.MimiMake.splash.MainYonghuAct;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import server.Downloads;
import server.User;

/** M20-M22 from the me tab: its screens, binding WeChat and a phone, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Holds the server and the app for one test; stop() ends both after every test.
     */
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    private User user;

    @Before
    public void openMe() throws Exception {
        // pages of two: the three messages fill more than a page
        run.server.settings().addProperty("page_size", 2);
        main = run.home("device-mine").get();
        // The server-side record for the sid the app stored, so tests can read readMessages, phone
        // and weixin directly instead of going through the UI.
        user = run.server.user(CommonConfig.getSid());
        // the home tab loaded the user, and the main screen fetched the nickname and the messages in the background
        assertTrue(MimiMakeRun.idleUntil(() -> CommonConfig.getCachedUserData() != null && CommonConfig.msgData != null
                && ("用户" + user.uid).equals(CommonConfig.getNickName())));
        showMe();
    }

    @After
    public void stop() {
        run.stop();
    }

    private void showMe() {
        // Tests call this after visiting another screen, and the badge and nickname assertions
        // that follow expect the me tab's views to show the updated state.
        MimiMakeRun.tapTabs(main, R.id.tab_home, R.id.tab_mine);
    }

    /**
     * Clicks a row on the main screen and hands back the activity it started, typed as the class
     * the caller expects.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        main.findViewById(row).performClick();
        return MimiMakeRun.next(screen);
    }

    /** runs the looper's clock on, so that lists lay out their rows */
    private static void layOutRows() {
        // A hundred milliseconds on the main looper's clock is what the tests use before reading
        // RecyclerView or ExpandableListView rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String started() {
        // The condition holds at once, so this call is used only for its idling, not for a wait.
        MimiMakeRun.idleUntil(() -> true);
        Intent intent = shadowOf(MimiMakeRun.app()).getNextStartedActivity();
        // An explicit intent gives its activity class name; an implicit one, such as the QQ chat
        // link, has no component, so its data URI is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void meTabShowsTheUserAndTheUnreadMessagesUntilRead() {
        assertEquals("用户" + user.uid, MimiMakeRun.text(main, R.id.tv_id));
        assertEquals("赚宝ID：" + user.uid, MimiMakeRun.text(main, R.id.tv_sub_id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.liner_tixing).getVisibility());
        // Three messages exist and none have been read yet, so the badge shows 3.
        assertEquals("3", MimiMakeRun.text(main, R.id.bt_msg_num));
        assertTrue(main.findViewById(R.id.bt_msg_num).isShown());

        MainMsgActivity messages = open(R.id.liner_msg, MainMsgActivity.class);
        layOutRows();
        assertTrue(MimiMakeRun.texts(messages.findViewById(R.id.housing_list)).contains("收徒大赛开始了"));
        // Two rows, because page_size is 2.
        assertEquals(2, ((RecyclerView) messages.findViewById(R.id.housing_list)).getAdapter().getItemCount());
        assertTrue("the shown messages are reported read", MimiMakeRun.idleUntil(() -> user.readMessages.size() == 2));
        showMe();
        // Three messages minus the two shown on page one leaves one unread.
        assertEquals("the message on page 2 is still unread", "1", MimiMakeRun.text(main, R.id.bt_msg_num));

        // A bottom refresh loads page two; showing its single message brings the server's read
        // count to three.
        messages.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        assertTrue(MimiMakeRun.idleUntil(() -> user.readMessages.size() == 3));
        showMe();
        assertFalse(main.findViewById(R.id.bt_msg_num).isShown());

        open(R.id.liner_msg, MainMsgActivity.class);
        // Opening the message centre again must settle without anything new to mark, and the badge
        // stays hidden.
        assertTrue(MimiMakeRun.settle());
        showMe();
        assertFalse("nothing is unread when the message centre opens again", main.findViewById(R.id.bt_msg_num).isShown());
    }

    @Test
    public void profileChangesTheNickname() {
        UserInfoActivity profile = open(R.id.liner_go_userInfo, UserInfoActivity.class);
        assertEquals("用户" + user.uid, MimiMakeRun.text(profile, R.id.ed_nickname));
        assertEquals("绑定微信号", MimiMakeRun.text(profile, R.id.tv_wx_state));
        assertEquals("绑定手机号", MimiMakeRun.text(profile, R.id.tv_phonr_state));
        // Submitting the nickname unchanged is refused with a toast before any change is made.
        assertEquals("昵称相同", MimiMakeRun.toastAfter(() -> profile.findViewById(R.id.xiugai).performClick()));

        ((EditText) profile.findViewById(R.id.ed_nickname)).setText("小明");
        assertEquals("修改成功", MimiMakeRun.toastAfter(() -> profile.findViewById(R.id.xiugai).performClick()));
        // A fresh UserInfoActivity reads the nickname again, so this checks that the change
        // outlived the first screen.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小明", MimiMakeRun.text(again, R.id.ed_nickname));
        showMe();
        assertEquals("小明", MimiMakeRun.text(main, R.id.tv_id));
    }

    @Test
    public void incomeDetailsPageTheLatestFirst() {
        for (int i = 1; i <= 3; i++) {
            // Credits 1, 2 and 3 in that order, so "奖励3" is the latest entry and must come first.
            run.server.credit(user, "test-" + i, new BigDecimal(i), "test", "奖励" + i);
        }
        MainIncomeDetail income = open(R.id.liner_mingxi, MainIncomeDetail.class);
        RecyclerView list = (RecyclerView) income.findViewById(R.id.housing_list);
        // The first page holds two of the three entries.
        assertTrue(MimiMakeRun.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        layOutRows();
        assertTrue(MimiMakeRun.texts(list).startsWith("奖励3\n"));
        // a page that fails to load comes with the next load-more
        run.fail("/usercenter/user/income/flow", 1);
        assertEquals("网络错误", MimiMakeRun.toastAfter(() -> income.onRefresh(SwipeRefreshLayoutDirection.BOTTOM)));
        income.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        assertTrue(MimiMakeRun.idleUntil(() -> list.getAdapter().getItemCount() == 3));
        // A third load-more finds nothing left and shows the all-loaded toast instead of adding
        // rows.
        assertEquals("已全部加载完", MimiMakeRun.toastAfter(() -> income.onRefresh(SwipeRefreshLayoutDirection.BOTTOM)));
    }

    @Test
    public void faqOpensTheAnswerOfAQuestion() {
        ProBlemListActivity faq = open(R.id.liner_went, ProBlemListActivity.class);
        String shown = MimiMakeRun.texts(faq.getWindow().getDecorView());
        // All five section titles must appear somewhere in the screen's view tree.
        for (String section : new String[]{"任务问题", "提现问题", "邀请问题", "账号问题", "赚宝ID"}) {
            assertTrue(section, shown.contains(section));
        }
        View idSection = faq.findViewById(R.id.problem_05);
        ExpandableListView questions = (ExpandableListView) idSection.findViewById(R.id.expand_list);
        layOutRows();
        assertTrue(MimiMakeRun.texts(idSection).contains("为什么赚宝ID会改变？"));
        // Clicking position 0 on the first child view expands the first question, and its answer
        // text then appears in the section.
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        layOutRows();
        assertTrue(MimiMakeRun.texts(idSection).contains("赚宝ID是绑定您手机信息"));
    }

    @Test
    public void aboutAndServiceOpenTheAgreementsAndQQ() {
        // The URI both the about page's mail link and the service screen's QQ button must start,
        // built for the same number.
        Uri chat = MimiMakeRun.qqChatFor("10000001");

        AboutActivity about = open(R.id.liner_about, AboutActivity.class);
        // The app under test is version 1.0.0, which the update tests also compare against.
        assertEquals("版本 1.0.0", MimiMakeRun.text(about, R.id.tv_version));
        about.findViewById(R.id.tv_xieyi).performClick();
        assertTrue(MimiMakeRun.texts(MimiMakeRun.next(MainYonghuAct.class).getWindow().getDecorView()).contains("用户协议"));
        // Lets the agreement page's start finish before the next link is clicked.
        MimiMakeRun.idleUntil(() -> true);
        about.findViewById(R.id.tv_yinsi).performClick();
        assertTrue(MimiMakeRun.texts(MimiMakeRun.next(MainYisiAct.class).getWindow().getDecorView()).contains("隐私政策"));
        MimiMakeRun.idleUntil(() -> true);
        about.findViewById(R.id.pp_mail).performClick();
        assertEquals(chat.toString(), started());

        OnlineQQ service = open(R.id.liner_kefu, OnlineQQ.class);
        assertEquals("客服QQ：10000001", MimiMakeRun.text(service, R.id.tv_qq));
        service.findViewById(R.id.bt_qq).performClick();
        assertEquals(chat.toString(), started());
    }

    @Test
    public void settingsKeepTheSwitchesAndClearTheDownloads() throws Exception {
        // 1536 × 1024 bytes is 1.5 × 1024 × 1024, which the settings screen shows as "1.5MB".
        File download = new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT), "old.apk");
        try (RandomAccessFile file = new RandomAccessFile(download, "rw")) {
            file.setLength(1536 * 1024);
        }
        SettingActivity settings = open(R.id.setting, SettingActivity.class);
        int[] switches = {R.id.wifi_start, R.id.receive_msg, R.id.delete_apk, R.id.automatic_apk};
        for (int id : switches) {
            // All four switches start checked.
            assertTrue(((CheckBox) settings.findViewById(id)).isChecked());
        }
        assertEquals("1.5MB", MimiMakeRun.text(settings, R.id.tv_mb));
        // Unchecks receiving messages; the idle after it lets the change be stored before the next
        // step.
        settings.findViewById(R.id.receive_msg).performClick();
        MimiMakeRun.idleUntil(() -> true);
        settings.findViewById(R.id.liner_clear).performClick();
        // Clearing deletes the download directory's files, so the size drops to 0MB and old.apk is
        // gone.
        assertEquals("0MB", MimiMakeRun.text(settings, R.id.tv_mb));
        assertFalse(download.exists());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : switches) {
            // Only receive_msg reads back unchecked on a freshly built screen; the other three
            // stay on.
            assertEquals(id != R.id.receive_msg, ((CheckBox) again.findViewById(id)).isChecked());
        }
        showMe();
        // No message was read in this test, so three are still unread, yet the badge stays hidden.
        assertFalse("no message badge while messages are off", main.findViewById(R.id.bt_msg_num).isShown());
    }

    @Test
    public void bindWeChatThenThePhoneFromTheProfile() {
        UserInfoActivity profile = open(R.id.liner_go_userInfo, UserInfoActivity.class);
        profile.findViewById(R.id.liner_wx).performClick();
        WXcashActivity wechat = MimiMakeRun.next(WXcashActivity.class);
        assertTrue(MimiMakeRun.idleUntil(() -> MimiMakeRun.text(wechat, R.id.tv_gonghao).equals("微信公众号:MimiMake服务号")));
        // The server issues a six-digit WeChat code for the user.
        assertEquals(6, user.weixinCode.length());

        ((EditText) wechat.findViewById(R.id.ed_code)).setText(user.weixinCode.equals("123456") ? "654321" : "123456");
        wechat.findViewById(R.id.bt_bangdwx).performClick();
        // The error comes as a dialog, and the server's weixin flag stays false.
        assertTrue(MimiMakeRun.idleUntil(() -> MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误")));
        assertFalse(user.weixin);
        ((EditText) wechat.findViewById(R.id.ed_code)).setText(user.weixinCode);
        wechat.findViewById(R.id.bt_bangdwx).performClick();
        assertTrue(MimiMakeRun.idleUntil(() -> user.weixin));
        // Besides the server, the app's cached user data must also show WeChat as bound.
        assertTrue(MimiMakeRun.idleUntil(() -> "true".equals(CommonConfig.getUseData().getWeixin())));
        // Confirming the dialog after binding leads on to phone binding.
        MimiMakeRun.press(R.id.confirm_btn);
        PhonebdActivity phone = MimiMakeRun.next(PhonebdActivity.class);

        EditText number = (EditText) phone.findViewById(R.id.ed_phone);
        EditText code = (EditText) phone.findViewById(R.id.ed_code);
        number.setText("12345");
        // A five-digit number is refused locally with a toast, before any code is sent.
        assertEquals("请输入正确的手机号", MimiMakeRun.toastAfter(() -> phone.findViewById(R.id.bt_code).performClick()));
        number.setText("13800138000");
        assertEquals("验证码已发送", MimiMakeRun.toastAfter(() -> phone.findViewById(R.id.bt_code).performClick()));
        // After a code is sent, the send button stays disabled.
        assertFalse(phone.findViewById(R.id.bt_code).isEnabled());
        // the code is for that phone only, and must be the one sent
        number.setText("13900139000");
        code.setText(user.phoneCode);
        phone.findViewById(R.id.bt_bangd).performClick();
        assertTrue(MimiMakeRun.idleUntil(() -> MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误")));
        number.setText("13800138000");
        // Right number, wrong code, picked the same way as for WeChat so that it never matches.
        code.setText(user.phoneCode.equals("123456") ? "654321" : "123456");
        phone.findViewById(R.id.bt_bangd).performClick();
        // The screen must stay open while the error shows, and the server's phone stays empty.
        assertTrue(MimiMakeRun.idleUntil(() -> !phone.isFinishing() && MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误")));
        assertEquals("", user.phone);
        code.setText(user.phoneCode);
        // The real code for the number it was sent to binds the phone, closes the screen and
        // updates both the server and the cached user data.
        assertEquals("绑定成功", MimiMakeRun.toastAfter(() -> phone.findViewById(R.id.bt_bangd).performClick()));
        assertTrue(phone.isFinishing());
        assertEquals("13800138000", user.phone);
        assertEquals("13800138000", CommonConfig.getUseData().getPhone());

        // A fresh profile shows WeChat as bound and the phone number in place of the prompt.
        UserInfoActivity after = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("已绑定", MimiMakeRun.text(after, R.id.tv_wx_state));
        assertEquals("13800138000", MimiMakeRun.text(after, R.id.tv_phonr_state));
    }

    @Test
    public void updateCheckDownloadsAndInstallsANewerVersion() throws Exception {
        run.server.setApkVersion("1.0.0");
        // With the server on 1.0.0, the same version as the app, the update row only shows the
        // up-to-date toast.
        assertEquals("已是最新版本", MimiMakeRun.toastAfter(() -> main.findViewById(R.id.liner_gengxin).performClick()));

        // Robolectric cannot read an APK's signing block: the package manager is told what a
        // device reads from the download, this app signed with the key the installed app has
        Signature key = new Signature(new byte[]{1, 2, 3, 4});
        // The installed package gets the signature key.
        shadowOf(MimiMakeRun.app().getPackageManager()).getInternalMutablePackageInfo(MimiMakeRun.app().getPackageName()).signatures = new Signature[]{key};
        File apk = new File(Config.getInstance().isExistDir(CommonConfig.APP_FILE_SEAT), "MimiMake.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = MimiMakeRun.app().getPackageName();
        archive.signatures = new Signature[]{key};
        // The package manager reports the APK at this path as the same package signed with the
        // same key, so the downloaded file matches the installed app.
        shadowOf(MimiMakeRun.app().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // The file the test server serves; after the download, the saved APK must equal it byte
        // for byte.
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/files/MimiMake.apk"));
        offerUpdate();
        MimiMakeRun.press(R.id.confirm_btn);
        Intent[] install = new Intent[1];
        // The lambda cannot assign a local, so the one-slot array carries the intent out of the
        // wait.
        assertTrue(MimiMakeRun.idleUntil(() -> (install[0] = shadowOf(MimiMakeRun.app()).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install goes through the app's file provider, pointing at the external download
        // directory, with read permission granted to the installer.
        assertEquals("content://com.android.MimiMake.fileprovider/external/" + CommonConfig.APP_FILE_SEAT + "/MimiMake.apk", install[0].getDataString());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(apk.toPath())));
        boolean progress = false;
        boolean caption = false;
        // Every dialog shown during the run is scanned, because the checking and progress dialogs
        // may already be closed by now.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView label = (TextView) dialog.findViewById(R.id.tv_update);
            // The progress label ends in a whole-number percentage.
            progress |= label != null && label.getText().toString().matches("正在升级，请稍后。。\\d+%");
            TextView loading = (TextView) dialog.findViewById(R.id.tv_error_layout);
            caption |= loading != null && loading.getVisibility() == View.VISIBLE && "正在检测新版本".contentEquals(loading.getText());
        }
        assertTrue("the download showed its progress", progress);
        assertTrue("the check showed its caption", caption);
        showMe();
        // After finding a newer version, the me tab's update row marks it.
        assertTrue("the me tab marks the new version", main.findViewById(R.id.update_state).isShown());
        assertEquals("新版本", MimiMakeRun.text(main, R.id.update_state));
    }

    /** the server has 1.0.1: the me tab's update row offers it */
    private void offerUpdate() {
        // 1.0.1 is newer than the app's 1.0.0, so the check offers it; the wait ends when the
        // dialog shows the server's release notes.
        run.server.setApkVersion("1.0.1");
        main.findViewById(R.id.liner_gengxin).performClick();
        assertTrue(MimiMakeRun.idleUntil(() -> MimiMakeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现到账更快")));
    }

    @Test
    public void aDownloadThatBreaksOffClosesItsProgressAndSaysSo() {
        // the server sends a part of the APK, then the connection drops: closing the reply fails
        run.server.on("/files/", Downloads::breakOff);
        offerUpdate();
        // Confirming starts the download, and its failure surfaces as this toast.
        assertEquals("升级失败，请稍后重试", MimiMakeRun.toastAfter(() -> MimiMakeRun.press(R.id.confirm_btn)));
        boolean opened = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog with tv_update is a progress dialog; each one must have been shown and
            // closed by the end.
            boolean progress = dialog.findViewById(R.id.tv_update) != null;
            opened |= progress;
            assertFalse("the progress is closed", progress && dialog.isShowing());
        }
        assertTrue("the download showed its progress", opened);
    }

    @Test
    public void aVersionIsNewerByItsFirstDifferentPart() {
        // the app is 1.0.0
        String[][] cases = {{"1.0.1", "new"}, {"1.0.10", "new"}, {"1.1", "new"}, {"2", "new"}, {"1.0", "same"}, {"1.0.0", "same"}, {"0.9.9", "same"}, {"1.0.1.5", "new"}, {"1.x", "same"}};
        for (String[] entry : cases) {
            run.server.setApkVersion(entry[0]);
            String[] answer = new String[1];
            // onSuccess means the server's version is newer and onFailed that it is not; the
            // one-slot array lets the anonymous handler report which one ran.
            UpDataApkUtlis.INSTANCE.StartUpData(false, new UpdataHandler() {
                @Override
                public void onSuccess(UpdataBean.DataBean bean) {
                    answer[0] = "new";
                }

                @Override
                public void onFailed() {
                    answer[0] = "same";
                }
            });
            assertTrue(MimiMakeRun.idleUntil(() -> answer[0] != null));
            // The version string serves as the failure message, so a failing case names itself.
            assertEquals(entry[0], entry[1], answer[0]);
        }
    }
}
