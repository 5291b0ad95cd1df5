/*
 * Tests the screenshot tasks against the test server. @Before opens the home screen on one device
 * and looks up that device's server-side User by its sid. In-app tasks tap the trial button, stop
 * the task screen, and run the screenshot service through takeScreenshot, which drops a file into
 * the public screenshots folder; the screen is then restarted to find the upload popup. Gallery
 * tasks fill the popup through pick and type, check each refusal toast in order through refused,
 * then submit. Each test ends by checking the user's balance on the server.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dask.ui.daskAct.JTJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.GaoeJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.GaoePhotoDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.JietuPhotoDaskDetail;
import com.android.MimiMake.service.MyService;
import com.android.MimiMake.service.MyService1;
import com.android.MimiMake.service.MyService2;
import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.BackendServer;
import server.User;

/**
 * M10 and M11: screenshot tasks. In-app ones: the trial button starts the screenshot service, which
 * catches the picture taken in the task's app (a file in the screenshot folder) and hands it to
 * the task screen; gallery ones: up to three pictures picked through the image picker, with the
 * phone, WeChat and text the task asks for. Each uploads its pictures through the Qiniu stand-in
 * and claims naming the stored keys.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTaskTest {
    private final MimiMakeRun run = new MimiMakeRun();
    private MainActivity main;
    private User user;

    @Before
    public void openHome() throws Exception {
        // The user is read from the server by the sid the app stored, so the balance checks see
        // server-side state.
        main = run.home("device-screenshot").get();
        user = run.server.user(CommonConfig.getSid());
    }

    @After
    public void stop() {
        run.stop();
    }

    private DaskListActivity open(int row) {
        // row is the view id of a home-screen entry, not a list position.
        main.findViewById(row).performClick();
        DaskListActivity list = MimiMakeRun.next(DaskListActivity.class);
        // Waits until list pages 1 and 3 hold three and two items, so the tests can index the rows
        // safely.
        assertTrue(MimiMakeRun.idleUntil(() -> TaskListTest.rows(list, 1).getAdapter().getItemCount() == 3
                && TaskListTest.rows(list, 3).getAdapter().getItemCount() == 2));
        return list;
    }

    /** a picture file, as a screenshot or a gallery image */
    private static File picture(File folder, String name) throws Exception {
        // The folder is created first because Files.copy needs the parent to exist. Without a
        // replace option the copy throws if the file already exists, so each name can be used once
        // per test.
        folder.mkdirs();
        File file = new File(folder, name);
        Files.copy(BackendServer.DIR.resolve(Paths.get("files", "sample.png")), file.toPath());
        return file;
    }

    /**
     * runs the screenshot service the task screen started while the task's app is played for some
     * seconds and a screenshot is taken in it
     */
    private static void takeScreenshot(Class<? extends Service> service, int seconds) throws Exception {
        // Builds the service from the intent the app used to start it, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(service, MimiMakeRun.startedService(service)).create().startCommand(0, 1);
        // The looper idles for the play time before the shot is taken: 0 seconds in the in-app
        // test and 90 in the high-reward test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        File shot = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots"), "shot.png");
        // Dates the file two seconds ahead of the wall clock, then idles the looper two seconds so
        // the service's pending work runs after the file exists.
        shot.setLastModified(System.currentTimeMillis() + 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static PopupWindow popup() {
        return shadowOf(MimiMakeRun.app()).getLatestPopupWindow();
    }

    /** taps the popup's submit button, which takes one tap in two seconds (of the looper's clock) */
    private static void tapSubmit() {
        // Idling 2100 ms puts the looper clock just past the two-second window, so the submit tap
        // is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        popup().getContentView().findViewById(R.id.submit).performClick();
    }

    /** submits the upload popup and waits for the screen to close */
    private static void submit(Activity task, String toast) {
        tapSubmit();
        assertTrue(MimiMakeRun.idleUntil(task::isFinishing));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inAppScreenshotIsCaughtUploadedAndClaimed() throws Exception {
        // The task's package is installed first so the trial button can launch it.
        MimiMakeRun.install("com.mimi.demo.news");
        DaskListActivity list = open(R.id.liner_jietu);
        TaskListTest.row(list, 3, 0).performClick();
        ActivityController<JTJieTuDaskDetail> task = MimiMakeRun.nextController(JTJieTuDaskDetail.class);
        JTJieTuDaskDetail detail = task.get();
        assertTrue(MimiMakeRun.idleUntil(() -> detail.findViewById(R.id.shiwan_btn).isEnabled()));

        detail.findViewById(R.id.shiwan_btn).performClick();
        // The trial button starts the task's app, and the screen is then stopped as if the user
        // had left it.
        assertEquals("com.mimi.demo.news", shadowOf(MimiMakeRun.app()).getNextStartedActivity().getComponent().getPackageName());
        task.pause().stop();
        takeScreenshot(MyService1.class, 0);
        // Restarting the screen after the service has run is what must bring up the upload popup.
        task.restart().resume();
        assertTrue("the screenshot is offered for upload", popup() != null && popup().isShowing());

        submit(detail, "成功提交截图，请等待审核");
        // One claim adds one income and brings the balance to 0.5.
        assertEquals(new BigDecimal("0.5"), user.balance);
        assertEquals(1, user.incomes.size());
    }

    @Test
    public void highRewardAppIsDownloadedInstallReportedPlayedAndItsScreenshotClaimed() throws Exception {
        DaskListActivity list = open(R.id.liner_gaoe);
        TaskListTest.row(list, 1, 1).performClick();
        MimiMakeRun.nextController(GaoeJieTuDaskDetail.class);
        assertTrue(MimiMakeRun.settle());
        MimiMakeRun.press(R.id.confirm_btn); // download on mobile data
        assertTrue("the downloaded APK goes to the installer", MimiMakeRun.idleUntil(() ->
                shadowOf(MimiMakeRun.app()).getNextStartedActivity() != null));
        // The claims are matched by their exact strings, including their spelling.
        assertTrue(MimiMakeRun.idleUntil(() -> user.claims.contains("beging-daownload-gaoe-2002")
                && user.claims.contains("finish-daownload-gaoe-2002")));

        // M25: the install is reported with the task's screenshot ids
        MimiMakeRun.install("com.mimi.demo.video");
        // With the package now installed, running MyService2 sends the install report.
        Robolectric.buildService(MyService2.class, MimiMakeRun.startedService(MyService2.class)).create().startCommand(0, 1);
        assertTrue(MimiMakeRun.idleUntil(() -> user.claims.contains("success-installed-gaoe-2002")));

        // The detail screen is started again after the install report; this newer controller
        // drives the rest of the test.
        ActivityController<GaoeJieTuDaskDetail> task = MimiMakeRun.nextController(GaoeJieTuDaskDetail.class);
        GaoeJieTuDaskDetail detail = task.get();
        assertTrue(MimiMakeRun.idleUntil(() -> detail.findViewById(R.id.shiwan_btn).isEnabled()));
        detail.findViewById(R.id.shiwan_btn).performClick();
        assertEquals("请按任务要求截图", ShadowToast.getTextOfLatestToast());
        assertEquals("com.mimi.demo.video", shadowOf(MimiMakeRun.app()).getNextStartedActivity().getComponent().getPackageName());
        task.pause().stop();
        // Ninety seconds of play pass before the screenshot is taken, and the dialog checked below
        // must then appear along with the popup.
        takeScreenshot(MyService.class, 90);
        task.restart().resume();
        assertTrue(popup().isShowing());
        assertTrue(MimiMakeRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("完成高额任务试玩部分，请继续完成便获得奖励"));

        submit(detail, "成功提交截图，请等待审核");
        assertEquals(new BigDecimal("2.0"), user.balance);
    }

    /** taps a picture slot of the upload popup and picks a gallery picture in the image picker */
    private static void pick(Activity task, int slot, String name) throws Exception {
        // The slot opens the image picker for a result, which the shadow records so it can be
        // answered below.
        popup().getContentView().findViewById(slot).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File image = picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        // The result carries the chosen path in an ArrayList under "select_result", the shape the
        // task screen reads.
        shadowOf(task).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    /** submits the upload popup, which is refused with a toast */
    private static void refused(String toast) {
        // Unlike submit, this does not wait for the screen to close; only the toast is checked.
        tapSubmit();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(int field, String text) {
        ((EditText) popup().getContentView().findViewById(field)).setText(text);
    }

    @Test
    public void galleryPicturesWithPhoneWeChatAndTextAreCheckedUploadedAndClaimed() throws Exception {
        DaskListActivity list = open(R.id.liner_gaoe);
        TaskListTest.row(list, 1, 2).performClick();
        GaoePhotoDaskDetail task = MimiMakeRun.next(GaoePhotoDaskDetail.class);
        assertTrue(MimiMakeRun.idleUntil(() -> ((TextView) task.findViewById(R.id.tv_html)).getText().length() > 0));
        task.findViewById(R.id.shiwan_btn).performClick();
        View form = popup().getContentView();
        // The third picture slot is hidden for this task, and the extra text field shows the hint
        // the task asks for.
        assertEquals(View.GONE, form.findViewById(R.id.liner_xctu_3).getVisibility());
        assertEquals("填写注册昵称", ((EditText) form.findViewById(R.id.ed_additional_char)).getHint().toString());

        // The checks run in a fixed order: the first slot before the second, then a phone number
        // present and valid, then the WeChat ID. Each refusal shows the next missing item.
        refused("请选择第一张示例截图");
        pick(task, R.id.xctu_shangch_2, "second.png");
        refused("请选择第一张示例截图");
        pick(task, R.id.xctu_shangch_1, "first.png");
        refused("请输入手机号码");
        type(R.id.ed_phone, "1234");
        refused("请填写正确的手机号码");
        type(R.id.ed_phone, "13800138000");
        refused("请输入微信号");
        type(R.id.ed_wx, "mimi_user");
        type(R.id.ed_additional_char, "米米");

        submit(task, "上传成功，等待审核！");
        // The balance reaches 2.5 after this claim.
        assertEquals(new BigDecimal("2.5"), user.balance);
    }

    @Test
    public void oneGalleryPictureIsUploadedAndClaimed() throws Exception {
        String files = run.server.url() + "/files/";
        // The second screenshot task's content is replaced with HTML holding two images served
        // from the test server's files folder.
        run.server.catalogue("screenshot").getAsJsonArray().get(1).getAsJsonObject().addProperty("toufangContent",
                "<p>书架<img src=\"" + files + "sample.png\"/>书<img src=\"" + files + "icon_reader.png\"/></p>");
        DaskListActivity list = open(R.id.liner_jietu);
        TaskListTest.row(list, 3, 1).performClick();
        JietuPhotoDaskDetail task = MimiMakeRun.next(JietuPhotoDaskDetail.class);
        TextView content = task.findViewById(R.id.app_content);
        // each picture of the task's text shows in its own place
        assertTrue(MimiMakeRun.idleUntil(() -> {
            // The text only becomes Spanned once the task's HTML has been set.
            if (!(content.getText() instanceof Spanned)) {
                return false; // the task's text has not come yet
            }
            ImageSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
            // Two image spans with non-empty bounds mean both pictures have loaded and been sized.
            return pictures.length == 2 && !pictures[0].getDrawable().getBounds().isEmpty()
                    && !pictures[1].getDrawable().getBounds().isEmpty();
        }));
        task.findViewById(R.id.shiwan_btn).performClick();
        // Submitting with no picture chosen is refused.
        refused("请选择示例截图");
        pick(task, R.id.xctu_shangch_1, "shelf.png");
        submit(task, "上传成功，等待审核！");
        // The balance reaches 0.8 after this claim.
        assertEquals(new BigDecimal("0.8"), user.balance);
    }
}
