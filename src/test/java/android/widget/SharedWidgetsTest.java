/*
 * Robolectric tests that open a bare BaseTitleActivity before each case and drive the shared
 * widgets on it. These are the alert dialog and its buttons, the loading and update dialogs,
 * UIWorker's progress dialogs, the full-screen drop-down, the bottom list popup, the label rows
 * and the paged menu grid. Dialogs and popups are found through Robolectric's shadows rather than
 * held references. The main looper is idled after steps that post work, so callbacks, timers and
 * animations have run before each assertion.
 */
package android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.base.UIWorker;
import android.commonView.customerpager.MenuItemBean;
import android.commonView.customerpager.MenuViewPager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mimimake.android.com.common_base.R;

/**
 * Each shared dialog and widget, shown once with data on a real screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {
    /**
     * A fresh screen for each test, set by openScreen.
     */
    private BaseTitleActivity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(BaseTitleActivity.class).setup().get();
    }

    @Test
    public void alertDialogShowsItsMessageAndAnswersItsButtons() {
        // The anonymous listener can only capture effectively final locals, so it reports through
        // this holder.
        final AtomicReference<String> pressed = new AtomicReference<>();
        AlertInfoDialog dialog = new AlertInfoDialog(activity, "提示");
        AlertInfoDialog.DefaultButtonGroup buttons = new AlertInfoDialog.DefaultButtonGroup(activity);
        // Two buttons, so a confirm button exists to be clicked.
        buttons.setDoubleButton();
        buttons.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                pressed.set("confirm");
            }
        });
        // Middle text and footer are set before show, and the looper is then idled so the dialog's
        // views exist.
        dialog.setDefaultMid("确定要退出吗？").setDefaultFooter(buttons);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.ishow());
        // The dialog object itself only reports ishow; its views are read from the latest window
        // the shadow recorded.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) shown.findViewById(R.id.top_title)).getText().toString());
        ViewGroup mid = (ViewGroup) shown.findViewById(R.id.mid_content_container);
        assertEquals("确定要退出吗？", ((TextView) mid.getChildAt(0)).getText().toString());
        // The confirm click has to reach the OnConfirm listener. The check waits until the looper
        // is idle in case the call is posted.
        shown.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm", pressed.get());
    }

    @Test
    public void loadingDialogCountsDownAndUpdateDialogShowsProgress() {
        // With these arguments the tip label starts at 30. The test gives the dismissal 200 ms of
        // looper time rather than expecting it at once.
        RequestLoadingDialog.getInstance().showLoading(true, 0, -1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("30", ((TextView) loading.findViewById(R.id.tipLabel)).getText().toString());
        RequestLoadingDialog.getInstance().dismissLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(loading.isShowing());

        // UpDateDialog is one shared instance: updateText changes the text of the dialog already
        // showing, and dismiss closes that same dialog.
        UpDateDialog.getInstance().showLoading(activity, "正在升级，请稍后。。0%", false);
        UpDateDialog.getInstance().updateText("正在升级，请稍后。。50%");
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("正在升级，请稍后。。50%", ((TextView) update.findViewById(R.id.tv_update)).getText().toString());
        UpDateDialog.getInstance().dismiss();
        assertFalse(update.isShowing());

        UIWorker worker = new UIWorker(activity);
        worker.showProgressDialog("加载中...");
        Dialog firstProgress = ShadowDialog.getLatestDialog();
        // A second progress dialog is opened over the first. The single hideProgressDialog has to
        // leave neither the first nor the latest showing.
        worker.showNewProgressDialog("正在提交...");
        worker.hideProgressDialog();
        assertFalse(firstProgress.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadingDialogOutlivesAnEarlierCloseAndTimesOutWithNoScreenLeft() {
        BaseTitleActivity next = Robolectric.buildActivity(BaseTitleActivity.class).setup().get();
        // Loading is asked for from two screens in turn, and one dialog stays showing after the
        // second call.
        RequestLoadingDialog.getInstance().showLoading(activity);
        shadowOf(Looper.getMainLooper()).idle();
        RequestLoadingDialog.getInstance().showLoading(next);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // With every screen finished, 31 s of looper time, past the 30 the tip label starts from,
        // must still close the dialog.
        APPManager.getInstance().finishAllActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(loading.isShowing());
    }

    @Test
    public void fullScreenPopSlidesItsContentInOnTheFirstShow() {
        TextView anchor = new TextView(activity);
        anchor.setText("全部职位");
        // The anchor is given a full-width layout and the looper is idled, so it has a size and
        // place before the popup drops below it.
        activity.setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        CustomFullScreenPopWindow pop = new CustomFullScreenPopWindow(activity);
        TextView body = new TextView(activity);
        body.setText("筛选");
        pop.addCustomContent(body);
        pop.showAsDropDown(anchor);
        // addCustomContent puts the body inside a container, and that parent is the view that gets
        // animated.
        View content = (View) body.getParent();
        // Translation is read right after show: the content starts one full height above its place
        // (-height). After 400 ms of looper time it has slid to 0.
        float start = content.getTranslationY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(content.getHeight() > 0);
        assertEquals(-content.getHeight(), start, 0f);
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void bottomPopWindowHandsOnTheChosenRow() {
        final AtomicReference<Object> chosen = new AtomicReference<>();
        BottomPopWindow pop = new BottomPopWindow(activity);
        // Labels and extras are parallel lists, so row 1 pairs the second label with the extra
        // "weixin".
        pop.setData(Arrays.asList("支付宝", "微信"), Arrays.asList("alipay", "weixin"));
        pop.setOnItemSelectListener(new BottomPopWindow.OnItemSelectListener() {
            @Override
            public void onSelect(String text, Object extra) {
                chosen.set(text + "/" + extra);
            }
        });
        pop.show(activity.getWindow().getDecorView());
        // The popup is reached through the application shadow's latest popup window. populateItems
        // lays out the rows so getChildAt can find them.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.content_list);
        shadowOf(list).populateItems();
        // Position 1 gives the listener the second label and its extra joined by a slash, and
        // getSelectPosition keeps 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("微信/weixin", chosen.get());
        assertEquals(1, pop.getSelectPosition());
    }

    @Test
    public void labelsAndMenuPagerTakeTheirData() {
        LabelContainer labels = new LabelContainer(activity);
        labels.setData("类型", Arrays.asList("日结", "周结", "月结"));
        activity.setContentView(labels);
        // After the first setData, index 1 checks the second label.
        labels.setSingleButtonChecked(1);
        assertEquals("周结", labels.getSingleCheckedText());
        // Calling setData again replaces the rows: a single label leaves one row with four
        // children.
        labels.setData("类型", Arrays.asList("面议"));
        ViewGroup rows = (ViewGroup) labels.findViewById(R.id.line_container);
        assertEquals(1, rows.getChildCount());
        assertEquals(4, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        // Index 3 picks that single label, so the index given is not its position in the list
        // passed to setData.
        labels.setSingleButtonChecked(3);
        assertEquals("面议", labels.getSingleCheckedText());

        MenuViewPager menu = new MenuViewPager(activity);
        List<MenuItemBean> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(new MenuItemBean(R.mipmap.ic_launcher, "项" + i));
        }
        final AtomicReference<String> tapped = new AtomicReference<>();
        menu.setOnGridViewItemClickListener(new MenuViewPager.OnGridViewItemClickListener() {
            @Override
            public void onItemClick(View view, MenuItemBean bean, int positon) {
                tapped.set(positon + ":" + bean.getName());
            }
        });
        // Ten items at 2 rows by 4 columns, 8 to a page, make the 2 pages asserted next.
        menu.setRowCount(2);
        menu.setColumnCount(4);
        menu.setItemTextSize(20);
        menu.setItemTextColor(Color.RED);
        menu.setViewPagerAdapter(items);
        assertEquals(2, menu.getPagerSize());
        activity.setContentView(menu);
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) firstCell(menu).findViewById(R.id.tv_name);
        assertEquals(Color.RED, name.getCurrentTextColor());
        // Size 20 is taken as sp, so the view reports 20 times scaledDensity in pixels.
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01f);

        ViewGroup dots = (ViewGroup) menu.findViewById(R.id.ll_dot);
        // The current page's dot has the theme color and the others are gray.
        assertEquals(activity.getResources().getColor(R.color.dark_blue1), dotColor(dots, 0));
        assertEquals(Color.GRAY, dotColor(dots, 1));
        // After the second dot is tapped, the adapter is reset with three items, one page. The
        // first cell shown is then item 0, and the grid click reports position 0 and its name.
        dots.getChildAt(1).performClick();
        menu.setViewPagerAdapter(items.subList(0, 3));
        shadowOf(Looper.getMainLooper()).idle();
        View cell = firstCell(menu);
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, 0, 0);
        assertEquals("0:项0", tapped.get());
    }

    /**
     * The first cell of the pager's first page view; it exists only after layout.
     */
    private static View firstCell(MenuViewPager menu) {
        ViewPager pager = (ViewPager) menu.findViewById(R.id.viewpager_menu);
        return ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
    }

    /**
     * Reads the solid color set on a dot's GradientDrawable background.
     */
    private static int dotColor(ViewGroup dots, int index) {
        return ((GradientDrawable) dots.getChildAt(index).getBackground()).getColor().getDefaultColor();
    }
}
