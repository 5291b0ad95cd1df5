/*
 * Declares a BaseFragment subclass with no members, created for FG_EVALUATE_TAG.
 */
package com.android.mimi.Waistcoat.home;

import android.base.BaseFragment;

public class HomeFragment2 extends BaseFragment {
}
