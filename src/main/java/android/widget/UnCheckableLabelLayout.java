/*
 * A LabelContainer in which every label is shown checked and has its text view disabled.
 * setupComponent is overridden, so this repeats after each rebuild, whether the rebuild comes from
 * the XML attributes or from setData.
 */
package android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class UnCheckableLabelLayout extends LabelContainer {
    public UnCheckableLabelLayout(Context context) {
        super(context);
    }

    public UnCheckableLabelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnCheckableLabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setupComponent(String title) {
        super.setupComponent(title);
        setupDefaultLabel();
    }

    private void setupDefaultLabel() {
        // This runs after super.setupComponent has filled labelViews, so it covers every label
        // built in that pass.
        for (Label label : labelViews) {
            label.setChecked();
            label.setLabelTvUnable();
        }
    }
}
