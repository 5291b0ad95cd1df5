/*
 * Builds the main screen around a bottom navigation bar. Each menu item's position in TABS is the
 * fragment index that FragmentUtils shows. At start, the item at CommonConfig.STATE_FOCUS_INDEX is
 * checked and its fragment is started. Loads of the nickname, avatar and message list are then
 * kicked off. Back opens a confirm dialog; confirming opens the home screen instead of finishing
 * this activity.
 */
package com.android.MimiMake;

import android.base.BaseTitleActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.AlertInfoDialog;

import com.android.MimiMake.main.FragmentUtils;
import com.android.MimiMake.mine.UseinfoNickHelper;
import com.android.MimiMake.mine.util.MSGUtlis;
import com.android.MimiMake.utils.CommonConfig;

/**
 * The main screen: four tabs (home, recruit, withdraw, me) switched by FragmentUtils. It opens on
 * the tab CommonConfig.STATE_FOCUS_INDEX names; back asks before leaving the app.
 */
public class MainActivity extends BaseTitleActivity {
    /**
     * The order must match the menu's item order, since index i is both the menu position and the
     * fragment index.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_recruit, R.id.tab_cash, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initHomepagerTitleBar();
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        int index = CommonConfig.STATE_FOCUS_INDEX;
        // The index is used as a menu position, so it must lie within the menu's item count.
        navigation.getMenu().getItem(index).setChecked(true);
        // The selection listener is only set further down, so checking the item above shows no
        // fragment; it has to be started here.
        FragmentUtils.startFragment(getSupportFragmentManager(), index);
        // what the me tab shows besides the user: the nickname and avatar, and the unread messages
        UseinfoNickHelper.getInstance().getUseInfoNick(getApplicationContext());
        MSGUtlis.INSTANCE.getMsgList(1, false, CommonConfig.getSid(), null);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // An item id not found in TABS returns false, which leaves that item unselected.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == item.getItemId()) {
                        FragmentUtils.startFragment(getSupportFragmentManager(), i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setDefaultMid("你是否退出" + getResources().getString(R.string.app_name) + "?");
        AlertInfoDialog.DefaultButtonGroup buttons = new AlertInfoDialog.DefaultButtonGroup(this);
        buttons.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Going to the home screen with NEW_TASK moves the app to the background; this
                // activity and its task stay alive.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        });
        buttons.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(buttons);
        dialog.show();
    }
}
