package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the multi-image-selector library (no registry serves it), written from the
 * project's callers: it collects the options and starts {@link MultiImageSelectorActivity} for a
 * result, which comes back as an ArrayList of paths under
 * {@link MultiImageSelectorActivity#EXTRA_RESULT} ("select_result").
 */
public class MultiImageSelector {

    private boolean mSingle;
    private ArrayList<String> mOrigin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The picker offers no camera, so there is nothing to switch. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** One image, returned as soon as it is tapped. */
    public MultiImageSelector single() {
        mSingle = true;
        return this;
    }

    /** The paths shown as already chosen. */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOrigin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, mSingle);
        if (mOrigin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOrigin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
