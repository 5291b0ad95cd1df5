package com.cmcm.cmgame.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the CmGame SDK's floating view over a game (see com.cmcm.cmgame.CmGameSdk).
 * No game is ever shown, so neither is it: its settings are accepted and nothing is kept.
 */
public class CmGameTopView {
    public interface CmViewClickCallback {
        void onClick(View view);
    }

    public interface ScreenEventCallback {
        void onScreenTouch(MotionEvent event);

        void onViewVisible();

        void onDrag(MotionEvent event);
    }

    public CmGameTopView(View view, CmViewClickCallback clickCallback) {
    }

    public void setLayoutParams(FrameLayout.LayoutParams params) {
    }

    public void setMoveEnable(boolean enable) {
    }

    public void setNeedShowAfterGameShow(boolean need) {
    }

    public void setScreenCallback(ScreenEventCallback callback) {
    }
}
