/*
 * Switches the bottom-tab content inside R.id.fl_container, one fragment per tab tag from 0 to 3.
 * startFragment detaches the previously shown fragment, found by "tab_" plus the last tag. It then
 * attaches the tab's existing fragment or adds a new one from createFragment, and records the tag
 * both in lastTag and in CommonConfig.STATE_FOCUS_INDEX. The methods are synchronized on the
 * class, so switches made from different threads cannot interleave their reads and writes of
 * lastTag.
 */
package com.android.MimiMake.main;

import android.base.BaseFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.MimiMake.R;
import com.android.MimiMake.fragment.CashFragment;
import com.android.MimiMake.fragment.HomePageFragment;
import com.android.MimiMake.fragment.MineFragment;
import com.android.MimiMake.fragment.dispolizeFragment;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.utils.LogMgr;

public class FragmentUtils {
    public final static int FG_HOMEPAGE_TAG = 0;
    public final static int FG_RECRUIT_TAG = 1;
    public final static int FG_FINANCE_TAG = 2;
    public final static int FG_MINE_TAG = 3;

    /**
     * -1 means no tab has been shown yet; "tab_-1" matches no added fragment, so the first call
     * detaches nothing.
     */
    private static int lastTag = -1;


    public synchronized static void startFragment(FragmentManager fm, int currentTag) {
        if (null == fm) {
            return;
        }
        CommonConfig.STATE_FOCUS_INDEX = currentTag;


        FragmentTransaction ft = fm.beginTransaction();
        String tag = "tab_" + currentTag;

        //第一次 lastTag ==-1
        Fragment lastFragment = fm.findFragmentByTag("tab_" + lastTag); //上一次显示的tab对应的fragment
        // Detaching instead of removing keeps the fragment in the manager, so coming back to a tab
        // reattaches it rather than building a new one.
        if (null != lastFragment && !lastFragment.isDetached()) {
            ft.detach(lastFragment);
        }


        Fragment currentFG = fm.findFragmentByTag(tag);//获取底部某一项tab对应的fragment

        if (null == currentFG) {
            //没有就新建一个
            BaseFragment baseFragment = createFragment(currentTag);

            if (null == baseFragment) {
                // A tag outside 0 to 3 has no fragment, and the switch fails here with an
                // exception.
                throw new RuntimeException("this Tag = " + currentTag + " ,No Fragment has been found!");
            } else {
                ft.add(R.id.fl_container, baseFragment, tag);
                LogMgr.info("add fragment:" + tag);
            }
        } else {
            LogMgr.info("attach fragment:" + tag);
            ft.attach(currentFG);
        }
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved, though the change may then be lost on restore.
        ft.commitAllowingStateLoss();

        lastTag = currentTag;
    }

    public synchronized static int getCurrentTag() {
        return lastTag;
    }

    private synchronized static BaseFragment createFragment(int currentTag) {
        switch (currentTag) {
            case FG_HOMEPAGE_TAG://首页、主任务页面
                return new HomePageFragment();

            case FG_RECRUIT_TAG:
                return new dispolizeFragment();

            case FG_FINANCE_TAG:
                return new CashFragment();


            case FG_MINE_TAG:
                return new MineFragment();

        }
        return null;
    }


}
