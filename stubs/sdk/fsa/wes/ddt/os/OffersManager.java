package fsa.wes.ddt.os;

import android.content.Context;

/**
 * Plain stand-in for the offer wall SDK in package fsa.wes.ddt.os (no registry serves it; ad and
 * offer-wall services are not rebuilt): the user id and app start and exit are accepted, and as
 * the wall is not there, showing it opens nothing.
 */
public final class OffersManager {
    private OffersManager() {
    }

    /** it keeps nothing, so any instance will do */
    public static OffersManager getInstance(Context context) {
        return new OffersManager();
    }

    public void setCustomUserId(String userId) {
    }

    public void onAppLaunch() {
    }

    public void showOffersWall() {
    }

    public void onAppExit() {
    }
}
