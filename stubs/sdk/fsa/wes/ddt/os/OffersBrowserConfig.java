package fsa.wes.ddt.os;

import android.content.Context;

/** Plain stand-in for the offer wall's display settings (see OffersManager): accepted, not kept. */
public final class OffersBrowserConfig {
    private OffersBrowserConfig() {
    }

    /** it keeps nothing, so any instance will do */
    public static OffersBrowserConfig getInstance(Context context) {
        return new OffersBrowserConfig();
    }

    public void setPointsLayoutVisibility(boolean visible) {
    }
}
