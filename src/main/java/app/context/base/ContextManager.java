/*
 * Creates one process-wide holder of the application context on the first getInstance call; later
 * calls ignore their argument, and init makes this object the one returned.
 */
package app.context.base;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class ContextManager {
    private static ContextManager instance;
    private final Context context;

    private ContextManager(Context context) {
        // Keeps the application context, not the one passed in, so a passed Activity is not held
        // past its life.
        this.context = context.getApplicationContext();
    }

    public static synchronized ContextManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContextManager(context);
        }
        return instance;
    }

    public void init() {
        instance = this;
    }

    public Context getContext() {
        return context;
    }
}
