package com.android.MimiMake.widget;

/**
 * Told which line of a TextBannerView was tapped.
 */
public interface ITextBannerRunListener {
    void onItemClick(String text, int position);
}
