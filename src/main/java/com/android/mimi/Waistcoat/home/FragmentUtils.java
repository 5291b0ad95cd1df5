/*
 * Switches the single visible tab fragment inside R.id.fl_container, keeping one fragment per tag
 * in the FragmentManager. startFragment detaches the fragment of the previously started tag, then
 * either attaches the stored fragment for the new tag or creates one through createFragment and
 * adds it, and records the new tag in lastTag. lastShownTag is a separate public field that
 * FragmentUtils itself never writes.
 */
package com.android.mimi.Waistcoat.home;

import android.base.BaseFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.base.utils.LogMgr;
import com.android.mimi.Waistcoat.R;

public class FragmentUtils {
    /**
     * Tab ids 0 to 3; each fragment is stored in the manager under "tab_" plus its id.
     */
    public static final int FG_HOMEPAGE_TAG = 0x00;
    public static final int FG_EVALUATE_TAG = 0x01;
    public static final int FG_FINANCE_TAG = 0x02;
    public static final int FG_MINE_TAG = 0x03;
    public static int lastShownTag;
    /**
     * -1 means no tab has been started; "tab_-1" matches no fragment, so the first call detaches
     * nothing.
     */
    private static int lastTag = -1;

    public static synchronized void startFragment(FragmentManager manager, int tag) {
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        //当前界面fragment的tag
        String newTag = "tab_" + tag;
        //之前的fragment的tag
        String lastTagStr = "tab_" + lastTag;

        Fragment lastFragment = manager.findFragmentByTag(lastTagStr);
        // Detach keeps the fragment in the manager, so findFragmentByTag finds it later and it is
        // reattached rather than recreated. If tag equals lastTag, the same fragment is detached
        // and reattached in this one transaction.
        if (lastFragment != null && !lastFragment.isDetached()) {
            transaction.detach(lastFragment);
        }

        Fragment newFragment = manager.findFragmentByTag(newTag);
        if (newFragment == null) {
            newFragment = createFragment(tag);
            if (newFragment != null) {
                transaction.add(R.id.fl_container, newFragment, newTag);
                LogMgr.info("add fragment:" + newTag);
            } else {
                // An unknown tag throws before commit, so the transaction is dropped and lastTag
                // keeps its old value.
                throw new RuntimeException("this Tag = " + tag + " ,No Fragment has been found!");
            }
        } else {
            LogMgr.info("attach fragment:" + newTag);
            transaction.attach(newFragment);
        }
        // Commit is allowed after the host's state is saved; such a change can be lost if that
        // state is later restored.
        transaction.commitAllowingStateLoss();
        lastTag = tag;
    }


    public static synchronized int getCurrentTag() {
        return lastTag;
    }

    /**
     * 创建Fragment
     */
    private static synchronized BaseFragment createFragment(int tag) {
        BaseFragment fg = null;
        // Only the four tab ids create a fragment; any other value returns null.
        switch (tag) {
            case FG_HOMEPAGE_TAG:
                fg = new HomeFragmentJZ();
                break;
            case FG_EVALUATE_TAG:
                fg = new HomeFragment2();
                break;
            case FG_FINANCE_TAG:
                fg = new HomeFragment3();
                break;
            case FG_MINE_TAG:
                fg = new SelectFragmentJZ ();

                break;

        }

        return fg;
    }
}
