/*
 * A footer of two text fields, start and end: it inflates a layout that holds both EditTexts,
 * keeps a reference to each, and returns either their current text as strings or the fields
 * themselves. A caller can host it in another container, for example through
 * LabelContainer.addFootView.
 */
package android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import mimimake.android.com.common_base.R;

public class DefaultLabelFootView extends LinearLayout {
    private EditText endvalue;
    private EditText startvalue;

    public DefaultLabelFootView(Context context) {
        this(context, null);
    }

    public DefaultLabelFootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultLabelFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialized(context);
    }

    private void initialized(Context context) {
        // The layout is inflated with no parent, so the layout params on its root are not applied.
        // addView then gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.label_default_footview, null);
        endvalue = (EditText) view.findViewById(R.id.end_value);
        startvalue = (EditText) view.findViewById(R.id.start_value);
        addView(view);
    }


    /**
     * Text is read fresh on each call, so the result reflects what the user has typed so far.
     */
    public String getStartValue() {
        return startvalue.getText().toString();
    }

    public String getEndValue() {
        return endvalue.getText().toString();
    }

    public EditText getStartEditText(){
        return startvalue;
    }

    public EditText getEndEditText(){
        return endvalue;
    }
}
