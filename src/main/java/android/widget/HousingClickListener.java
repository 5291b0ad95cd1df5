/*
 * A click throttle: onClick forwards to housingOnClick only when more than MIN_CLICK_DELAY_TIME
 * milliseconds have passed since the last forwarded click. A dropped click does not move the
 * window.
 */
package android.widget;

import android.view.View;

public abstract class HousingClickListener implements View.OnClickListener {


    private boolean collect = true;


    public HousingClickListener() {
    }

    public HousingClickListener(long MIN_CLICK_DELAY_TIME) {
        this.MIN_CLICK_DELAY_TIME = MIN_CLICK_DELAY_TIME;
    }

    public HousingClickListener(long MIN_CLICK_DELAY_TIME, boolean collect) {
        this.MIN_CLICK_DELAY_TIME = MIN_CLICK_DELAY_TIME;
        this.collect = collect;
    }

    public long MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long delayTime = currentTime - lastClickTime;
        // The comparison is strict. With the default of 2000, the first click passes because
        // lastClickTime starts at 0. Clicks 1500 ms and exactly 2000 ms after it are dropped, and
        // one 2001 ms after it passes.
        if (delayTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            housingOnClick(v);
        }

    }

    public abstract void housingOnClick(View v);

}
