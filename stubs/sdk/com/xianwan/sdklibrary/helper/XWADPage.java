package com.xianwan.sdklibrary.helper;

/**
 * Plain stand-in for the XianWan offer wall SDK (no registry serves it; ad and offer-wall services
 * are not rebuilt): the wall is not there, so jumping to it opens nothing.
 */
public final class XWADPage {
    private XWADPage() {
    }

    public static void jumpToAD(XWADPageConfig config) {
    }
}
