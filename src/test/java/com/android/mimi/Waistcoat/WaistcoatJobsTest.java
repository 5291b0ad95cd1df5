/*
 * Runs the app's main flows through WaistcoatProgram.launch(), which starts the manifest's
 * launcher against a local BackendServer and waits until the job list and the update offer show.
 * Tests click views, then follow each started activity with next(), which builds the expected
 * screen from the recorded intent, and read dialogs and toasts through Robolectric's shadows. The
 * update tests install a PackageInfo for com.android.MimiMake to set the installed version, change
 * the version or replies the server gives, and collect the UpDataApkUtlis verdict through
 * updateCheck(). Asynchronous work is awaited with idleUntil, which advances the main looper until
 * a condition holds.
 */
package com.android.mimi.Waistcoat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.base.net.NetConfig;
import com.android.mimi.Waistcoat.home.MainActivityJZ;
import com.android.mimi.Waistcoat.home.data.UpdataBean;
import com.android.mimi.Waistcoat.sub.ui.MainGongLueAct;
import com.android.mimi.Waistcoat.sub.ui.MainGongLueDetail;
import com.android.mimi.Waistcoat.sub.ui.MainKefuAct;
import com.android.mimi.Waistcoat.sub.ui.MainMoreAct;
import com.android.mimi.Waistcoat.sub.ui.MainPositionDetail;
import com.android.mimi.Waistcoat.sub.ui.MainSignUpAct;
import com.android.mimi.Waistcoat.sub.ui.MainWenyuanAct;
import com.android.mimi.Waistcoat.sub.ui.MainchuandanAct;
import com.android.mimi.Waistcoat.sub.ui.MaincomplaintsAact;
import com.android.mimi.Waistcoat.sub.ui.MainfuwuAct;
import com.android.mimi.Waistcoat.sub.ui.MainxiaoshouAct;
import com.android.mimi.Waistcoat.sub.ui.MainxiaoyuanAct;
import com.android.mimi.Waistcoat.utlis.CommonConfig;
import com.android.mimi.Waistcoat.utlis.PackageUtils;
import com.android.mimi.Waistcoat.utlis.UpDataApkUtlis;
import com.android.mimi.Waistcoat.utlis.UpdataHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import server.Downloads;

/** The jobs W1 to W5 of Waistcoat, from its launcher, and the rules they rest on. */
public class WaistcoatJobsTest extends WaistcoatProgram {

    /**
     * Id from the common_base module's R class; both the exit dialog and the update offer use it
     * for their confirm button.
     */
    private static final int CONFIRM = mimimake.android.com.common_base.R.id.confirm_btn;

    /** W1: the bottom tabs switch home and featured, a new main screen reopens the featured tab, back asks before leaving. */
    @Test
    public void mainScreenSwitchesTabsAndAsksBeforeLeaving() throws Exception {
        FragmentActivity main = (FragmentActivity) launch().get();
        main.findViewById(R.id.navigate_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tags tab_0 and tab_3 name the home and featured fragments; switching detaches the
        // old fragment instead of removing it.
        Fragment featured = main.getSupportFragmentManager().findFragmentByTag("tab_3");
        assertEquals(View.VISIBLE, featured.getView().findViewById(R.id.title_bar_all).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_0").isDetached());

        // FragmentUtils.lastShownTag is reset only in @Before, so this second launch inherits tab
        // 3, chosen by the click above.
        FragmentActivity again = (FragmentActivity) launch().get();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("tab_3").getView());
        again.findViewById(R.id.navigate_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("tab_0").getView());

        // Back does not finish the screen; it shows the exit dialog first.
        again.onBackPressed();
        Dialog exit = dialogWith("温馨提示");
        assertTrue(hasText(exit.getWindow().getDecorView(), "你是否退出Waistcoat?"));
        exit.findViewById(CONFIRM).performClick();
        // Confirming starts a HOME intent instead of finishing, so the activity stays alive behind
        // it.
        assertTrue(shadowOf(again).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(again.isFinishing());
    }

    /** W2: while MimiMake is absent the stand-in's offer downloads its APK and installs it through the FileProvider; installed, the offer goes. */
    @Test
    public void offerDownloadsAndInstallsMimiMake() throws Exception {
        Activity main = launch().get();
        Dialog offer = dialogWith("新版本升级");
        assertTrue(hasText(offer.getWindow().getDecorView(), "1. 提现到账更快\n2. 修复已知问题"));

        // The first wait needs a progress text ending in 1 to 99 percent, so progress must show
        // before the download ends: 42% matches, while 0% and 100% do not.
        offer.findViewById(CONFIRM).performClick();
        idleUntil(() -> updateProgress() != null && updateProgress().matches("正在升级，请稍后。。[1-9][0-9]?%"));
        // peekNextStartedActivityForResult leaves the intent queued, so the get on the next line
        // still finds it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The data Uri goes through the FileProvider authority, and reading it back through the
        // ContentResolver checks that the provider serves the downloaded file byte for byte.
        assertEquals("com.android.mimi.Waistcoat.fileprovider", apk.getAuthority());
        try (InputStream in = main.getContentResolver().openInputStream(apk)) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/MimiMake.apk")), in.readAllBytes());
        }

        // opened again, the offer shows till the user leaves and comes back with MimiMake installed
        ActivityController<Activity> again = launch();
        // Leaving and returning runs pause, stop, restart, start and resume; installing version
        // 1.0.1 in between must make the offer disappear on return, since that version needs no
        // update.
        again.pause().stop();
        installMimiMake("1.0.1");
        again.restart().start().resume();
        assertNull(dialogWith("新版本升级"));
    }

    /**
     * The stand-in's offer is optional (update_ways 21): it has 取消 too, which closes it. A download
     * that fails says so and offers the update again. Removing a download whose folder can't be
     * made does nothing.
     */
    @Test
    public void optionalOfferCancelsAndAFailedDownloadIsOfferedAgain() throws Exception {
        // A plain file created at APP_FILE_SEAT blocks a folder of that name; removeFile must
        // return without throwing, and the file is deleted afterwards so that later downloads can
        // make the folder.
        File seat = new File(Environment.getExternalStorageDirectory(), CommonConfig.APP_FILE_SEAT);
        seat.getParentFile().mkdirs();
        assertTrue(seat.createNewFile());
        PackageUtils.removeFile(NetConfig.BASE_URL + "/files/MimiMake.apk");
        seat.delete();

        launch();
        Dialog offer = dialogWith("新版本升级");
        View cancel = offer.findViewById(mimimake.android.com.common_base.R.id.cancel_btn);
        // A visible cancel button marks the served offer as optional.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(offer.isShowing());

        launch();
        // a part of the APK comes, then the connection drops: the failure follows queued progress
        server.on("/files/", Downloads::breakOff);
        dialogWith("新版本升级").findViewById(CONFIRM).performClick();
        // The toast marks the failure; after it, the progress dialog must be closed and the offer
        // shown again.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("升级失败，请重试", ShadowToast.getTextOfLatestToast());
        boolean opened = false;
        // Unlike updateProgress, this loop ignores isShowing, so a progress dialog that has
        // already closed still counts as shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            opened |= dialog.findViewById(mimimake.android.com.common_base.R.id.tv_update) != null;
        }
        assertTrue("the download showed its progress", opened);
        assertNull(updateProgress());
        assertNotNull(dialogWith("新版本升级"));
    }

    /** The offer compares the installed MimiMake ("1.0.0" when absent) with the server's version part by part, as numbers. */
    @Test
    public void updateCheckComparesVersionsAsNumbers() throws Exception {
        // With nothing installed the version reads as "1.0.0", lower than the served one, so an
        // update is offered.
        assertEquals("onSuccess", updateCheck());
        installMimiMake("1.0.1");
        assertEquals("onNoUpdateNeeded", updateCheck());
        installMimiMake("1.1");
        assertEquals("onNoUpdateNeeded", updateCheck());
        // Served 1.10.0 against installed 1.9.9: the second parts compare as numbers, 10 > 9, so
        // an update is offered, whereas as text "1.10.0" would sort below "1.9.9".
        server.setApkVersion("1.10.0");
        installMimiMake("1.9.9");
        assertEquals("onSuccess", updateCheck());
        NetConfig.BASE_URL = "http://127.0.0.1:1"; // nothing answers there
        // No server answers on port 1, so the request fails and the handler reports onFailed.
        assertEquals("onFailed", updateCheck());
    }

    /** W3: the home tab's banner, location row, tiles and jobs, and the featured tab's apply, each lead where they should. */
    @Test
    public void homeAndFeaturedTabsOpenTheirJobs() throws Exception {
        Activity main = launch().get();
        // The banner's first child is its ViewPager; jumping to item 1 without animation and then
        // idling lays out that page.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main_rotate)).getChildAt(0);
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the page whose left edge equals the pager's scroll offset is on screen, and only
        // that page is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        assertEquals("商场周末派单员", text(next(main, MainPositionDetail.class), R.id.tv_jobs));

        ListView jobs = main.findViewById(R.id.meirong_listview);
        assertEquals(5, jobs.getCount());
        // performItemClick takes the row view, its position and its id; position 1 is the list's
        // second job.
        jobs.performItemClick(jobs.getChildAt(1), 1, 1);
        assertEquals("奶茶店服务员", text(next(main, MainPositionDetail.class), R.id.tv_jobs));

        main.findViewById(R.id.liner_dingwei).performClick();
        assertNotNull(dialogWith("目前城市暂时只开通珠海"));

        main.findViewById(R.id.navigate_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView featured = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3").getView().findViewById(R.id.meirong_listview);
        assertEquals("传单", text(featured.getChildAt(1), R.id.tv_type));
        // the apply icon takes one click in two seconds, by the clock that here starts with the test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        featured.getChildAt(1).findViewById(R.id.shenqu_img).performClick();
        assertEquals("地推宣传员", text(next(main, MainPositionDetail.class), R.id.tv_jobs));
    }

    /** W4: each category lists its jobs; a job's detail leads to the sign-up and complaint forms, which refuse an empty field and then take the form. */
    @Test
    public void categoryJobDetailAndForms() throws Exception {
        Activity main = launch().get();
        // tiles, screens and firstJobs pair by index: tile i must open screens[i], whose list
        // starts with firstJobs[i]; the last two screens both start with the same job.
        int[] tiles = {R.id.img_kefuyuan, R.id.img_zhuandanyuan, R.id.img_fuwuyuan, R.id.img_wenyuan,
                R.id.img_xiaoshouyuan, R.id.img_xiaoyuanzhaop, R.id.img_more};
        Class<?>[] screens = {MainKefuAct.class, MainchuandanAct.class, MainfuwuAct.class, MainWenyuanAct.class,
                MainxiaoshouAct.class, MainxiaoyuanAct.class, MainMoreAct.class};
        String[] firstJobs = {"电商在线客服", "商场周末派单员", "奶茶店服务员", "资料录入员", "超市促销员", "暑期家教", "暑期家教"};
        Activity list = null;
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // After the loop, list holds the last screen opened, MainMoreAct, which the steps
            // below use.
            list = next(main, screens[i].asSubclass(Activity.class));
            assertEquals(firstJobs[i], text(((ListView) list.findViewById(R.id.meirong_listview)).getChildAt(0), R.id.tv_jobs));
        }
        ListView jobs = list.findViewById(R.id.meirong_listview);
        jobs.performItemClick(jobs.getChildAt(2), 2, 2);
        Activity detail = next(list, MainPositionDetail.class);
        assertEquals("珠海市图书馆", text(detail, R.id.com_name));
        // Compared exactly, including the runs of spaces in the composed line.
        assertEquals("招5人      本科在读     经验不限", text(detail, R.id.tv_number));
        // The label row of this job must hold exactly two child views.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.project_detail_label)).getChildCount());

        detail.findViewById(R.id.tv_shilie).performClick();
        Activity signUp = next(detail, MainSignUpAct.class);
        // Submitting with every field empty must be refused, naming the first field.
        signUp.findViewById(R.id.tv_shilie).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        fill(signUp, R.id.ed_name, "李明");
        fill(signUp, R.id.ed_phone, "13800000000");
        fill(signUp, R.id.ed_wx, "liming");
        fill(signUp, R.id.ed_went, "大二学生，周末有空");
        signUp.findViewById(R.id.tv_shilie).performClick();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // An accepted sign-up finishes the form.
        assertTrue(signUp.isFinishing());

        detail.findViewById(R.id.shiwan_btn).performClick();
        Activity complaint = next(detail, MaincomplaintsAact.class);
        // The complaint form's submit has no id, so it is found by its text.
        clickSubmit(complaint);
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
        fill(complaint, R.id.ed_went, "面试时要求先交押金");
        clickSubmit(complaint);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(complaint.isFinishing());
    }

    /** The sign-up form names the first empty field only, and a field of spaces counts as empty. */
    @Test
    public void signUpFormNamesTheFirstEmptyField() throws Exception {
        // Built directly, without an intent from a job's detail, because only the field checks are
        // tested.
        Activity signUp = Robolectric.buildActivity(MainSignUpAct.class).setup().get();
        int[] fields = {R.id.ed_name, R.id.ed_phone, R.id.ed_wx, R.id.ed_went};
        String[] refusals = {"请填写姓名", "请填写手机号码", "请填写微信号", "请填写自我介绍"};
        // Each round fills one field with spaces and the others with x; in round 1, for example,
        // the name is x and the phone is spaces, so the refusal must name the phone, which shows
        // both that spaces count as empty and that the filled fields before it pass.
        for (int i = 0; i < fields.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                fill(signUp, fields[j], j == i ? "   " : "x");
            }
            signUp.findViewById(R.id.tv_shilie).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // A refusal keeps the form open, so one activity serves every round.
            assertFalse(signUp.isFinishing());
        }
    }

    /** W5: the guide's five entries each open their own text. */
    @Test
    public void guideOpensEachText() throws Exception {
        Activity main = launch().get();
        main.findViewById(R.id.img_jianzhi).performClick();
        Activity guide = next(main, MainGongLueAct.class);
        int[] entries = {R.id.liner_1, R.id.liner_2, R.id.liner_3, R.id.liner_4, R.id.liner_5};
        for (int i = 0; i < entries.length; i++) {
            guide.findViewById(entries[i]).performClick();
            Activity detail = next(guide, MainGongLueDetail.class);
            // substring(3) drops the first three characters of the entry's label; the rest must
            // equal the title the detail shows.
            assertEquals(((TextView) guide.findViewById(entries[i])).getText().toString().substring(3), text(detail, R.id.tv_title));
            // More than 50 characters shows that real content was loaded, not an empty view.
            assertTrue(text(detail, R.id.tv_content).length() > 50);
        }
    }

    /**
     * Runs one real check against BASE_URL with the installed version as PackageUtils reads it,
     * and returns the name of the UpdataHandler callback that answered.
     */
    private String updateCheck() throws Exception {
        // A one-element array lets the anonymous handler store its answer, which idleUntil then
        // polls on this thread.
        final String[] answer = new String[1];
        UpDataApkUtlis.INSTANCE.StartUpData(false, "", PackageUtils.getMimiMakeVersion(RuntimeEnvironment.getApplication()), new UpdataHandler() {
            @Override
            public void onSuccess(UpdataBean.DataBean data) {
                answer[0] = "onSuccess";
            }

            @Override
            public void onNoUpdateNeeded() {
                answer[0] = "onNoUpdateNeeded";
            }

            @Override
            public void onFailed() {
                answer[0] = "onFailed";
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** the text of the showing update dialog, or null */
    private static String updateProgress() {
        // isShowing filters out dialogs that were shown and have since closed; tv_update marks the
        // progress dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(mimimake.android.com.common_base.R.id.tv_update);
            if (dialog.isShowing() && text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    /**
     * Registers the package with Robolectric's package manager; the tests change the installed
     * version by calling this again.
     */
    private static void installMimiMake(String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.MimiMake";
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the complaint form's submit, which has a word and no id */
    private static void clickSubmit(Activity complaint) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case; the
        // first match is taken as the submit button.
        complaint.getWindow().getDecorView().findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
