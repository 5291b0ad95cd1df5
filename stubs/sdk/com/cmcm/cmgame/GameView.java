package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the CmGame SDK's game list view (see CmGameSdk): a layout view that stays
 * empty, as there are no games.
 */
public class GameView extends FrameLayout {
    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fills the list: with no games, nothing */
    public void inflate(Activity activity) {
    }
}
