/*
 * Robolectric tests of the shared screen base. A BaseTitleActivity subclass checks that its title
 * bar wraps the layout and that its back area finishes it. A BaseActivity subclass records whether
 * the permission callback was reached. APPManager is checked as it starts a screen with extras and
 * tracks which open screen is on top and which came before it.
 */
package android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import mimimake.android.com.common_base.R;

/**
 * The frame every screen has: the title bar around its layout, its back button, and the stack
 * of open screens that APPManager keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFrameTest {

    /**
     * A screen built the way a real one uses the base class: content is set first, then the title
     * bar is given its text.
     */
    public static class TitledActivity extends BaseTitleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView body = new TextView(this);
            body.setId(View.generateViewId());
            body.setText("正文");
            setContentView(body);
            initTitleBar("我的标题");
        }
    }

    public static class PermissionActivity extends BaseActivity {
        /**
         * Set only by onGetPermissions, so the test can see that the base class reached it.
         */
        boolean gotPermissions;

        @Override
        public void onGetPermissions() {
            gotPermissions = true;
        }
    }

    @Test
    public void permissionsGrantedOnTheFirstRequestReachTheScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The shadow records the request and shows no system dialog. The test grants the
        // permissions itself and replays the result. A new int array is all zeros, which is
        // PERMISSION_GRANTED for every entry.
        activity.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(activity.gotPermissions);
    }

    @Test
    public void titleBarWrapsTheLayoutAndBackClosesTheScreen() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();

        assertEquals("我的标题", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        // The view passed to setContentView ends up as the first child of the base container,
        // under the title bar.
        TextView body = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.housing_base_container)).getChildAt(0);
        assertEquals("正文", body.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar_back_all).getVisibility());

        // Clicking the back area has to finish the activity, which isFinishing confirms.
        activity.findViewById(R.id.title_bar_back_all).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appManagerOpensScreensAndKeepsTheStack() {
        ActivityController<TitledActivity> first = Robolectric.buildActivity(TitledActivity.class).setup();
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // The shadow records the Intent that showActivity starts and does not launch it, so its
        // target class and extras can be read back.
        APPManager.getInstance().showActivity(first.get(), TitledActivity.class, extras);

        Intent started = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(TitledActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("value", started.getStringExtra("key"));

        // Only when a second activity is built from that Intent and set up does APPManager report
        // it as top, with the first as the one before it.
        ActivityController<TitledActivity> second = Robolectric.buildActivity(TitledActivity.class, started).setup();
        assertSame(second.get(), APPManager.getInstance().getTopActivity());
        assertSame(first.get(), APPManager.getInstance().getPreActivity(second.get()));

        // onBackPressed finishes the screen and destroy drives it through onDestroy. After that,
        // the first screen is top of the stack again.
        second.get().onBackPressed();
        second.destroy();
        assertSame(first.get(), APPManager.getInstance().getTopActivity());
    }
}
