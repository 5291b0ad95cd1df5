/*
 * Declares a BaseFragment subclass with no members, created for FG_FINANCE_TAG.
 */
package com.android.mimi.Waistcoat.home;

import android.base.BaseFragment;

public class HomeFragment3 extends BaseFragment {
}
