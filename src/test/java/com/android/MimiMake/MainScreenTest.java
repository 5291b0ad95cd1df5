/*
 * Checks the bottom navigation: each tab shows its fragment under the tag "tab_" plus its index,
 * and a new MainActivity opens on the tab chosen last. Back shows the exit dialog: cancel stays,
 * and confirm sends the user to the home screen.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.android.MimiMake.fragment.CashFragment;
import com.android.MimiMake.fragment.HomePageFragment;
import com.android.MimiMake.fragment.MineFragment;
import com.android.MimiMake.fragment.dispolizeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M2: the four tabs, the remembered tab and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TABS and FRAGMENTS are parallel: index i pairs a tab with its fragment class and the tag
     * "tab_" + i.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_recruit, R.id.tab_cash, R.id.tab_mine};
    private static final Class<?>[] FRAGMENTS = {HomePageFragment.class, dispolizeFragment.class, CashFragment.class, MineFragment.class};
    private final MimiMakeRun run = new MimiMakeRun();

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsOpenTheirFragmentsAndTheLastOneOpensNextTime() throws Exception {
        run.launch("device-tabs");
        MainActivity main = MimiMakeRun.next(MainActivity.class);
        assertTrue(shown(main) instanceof HomePageFragment);
        // Going from the last tab back to home means every click changes the fragment shown.
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            // The fragment transaction commits on the looper, so one idle runs it before the
            // check.
            MimiMakeRun.idleUntil(() -> true);
            assertEquals(FRAGMENTS[i], shown(main).getClass());
            assertEquals("tab_" + i, shown(main).getTag());
        }

        main.findViewById(R.id.tab_cash).performClick();
        // A new MainActivity built straight away must open on the cash tab that was just chosen,
        // both in its fragment and in its navigation state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(again) instanceof CashFragment);
        BottomNavigationView navigation = (BottomNavigationView) again.findViewById(R.id.navigation);
        assertEquals(R.id.tab_cash, navigation.getSelectedItemId());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        run.launch("device-back");
        MainActivity main = MimiMakeRun.next(MainActivity.class);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(MimiMakeRun.texts(dialog.getWindow().getDecorView()).contains("你是否退出MimiMake?"));
        // press() clicks the button on the latest showing dialog that has it.
        MimiMakeRun.press(R.id.cancel_btn);
        assertFalse("cancel closes the dialog", dialog.isShowing());
        assertEquals("cancel stays in the app", null, shadowOf(MimiMakeRun.app()).getNextStartedActivity());
        main.onBackPressed();
        MimiMakeRun.press(R.id.confirm_btn);
        // Confirming starts an intent with the HOME category.
        assertTrue(shadowOf(MimiMakeRun.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
