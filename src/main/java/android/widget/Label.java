/*
 * A single selectable chip. It inflates a TextView, reports taps to its OnCheckedListener, and
 * swaps background and text color between checked and unchecked. LabelContainer creates each
 * Label, gives it a position equal to its list index, and calls setChecked or setUnchecked
 * according to its selection rules. The checked flag is the state those rules read, through
 * getChecked.
 */
package android.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import mimimake.android.com.common_base.R;

class Label extends FrameLayout {
    /**
     * Both colors are resolved once, at construction, from the current resources.
     */
    private final int checkedTextColor = getResources().getColor(R.color.white);
    private final int unCheckedTextColor = getResources().getColor(R.color.spec_font_color_3);
    private TextView labelTv;
    private OnCheckedListener checkedListener;
    private int position;
    private boolean checked;
    private int defaultLeftMargin = 15;

    public Label(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialized(context);
    }

    public Label(@NonNull Context context) {
        this(context, null);
    }

    public Label(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialized(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.label_container_item, null);
        labelTv = (TextView) view.findViewById(R.id.label);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The value 15 is applied as raw pixels and is not scaled by screen density.
        params.leftMargin = defaultLeftMargin;
        addView(view, params);
        setupListener();
    }

    private void setupListener() {
        // This uses HousingClickListener's default 2000 ms throttle, so a second tap within two
        // seconds is ignored and does not toggle the label.
        this.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                if (checkedListener != null) {
                    checkedListener.onChecked(Label.this);
                }
            }
        });
    }

    /**
     * Only the inner TextView is disabled. The click listener set on the Label itself is not
     * removed.
     */
    void setLabelTvUnable() {
        labelTv.setEnabled(false);
    }

    Label setText(String text) {
        labelTv.setText(text);
        return this;
    }

    /**
     * pos is what position() later returns. The container's selection rules compare labels by this
     * value, not by object identity.
     */
    Label setOnCheckedListener(OnCheckedListener listener, int pos) {
        checkedListener = listener;
        position = pos;
        return this;
    }

    int position() {
        return position;
    }

    boolean getChecked() {
        return checked;
    }

    /**
     * 未选择颜色设置
     */
    void setUnchecked() {
        // The background and color are reapplied even when the label is already unchecked, so
        // repeated calls are idempotent and also repaint it.
        if (this.checked) {
            this.checked = false;
        }
        labelTv.setBackgroundResource(R.drawable.selector_label_unchecked);
        labelTv.setTextColor(unCheckedTextColor);
    }

    /**
     * 选择颜色设置
     */
    void setChecked() {
        // The checked case mirrors setUnchecked: the flag is set, then the checked background and
        // white text are always applied.
        if (!this.checked) {
            this.checked = true;
        }
        labelTv.setBackgroundResource(R.drawable.selector_label_checked);
        labelTv.setTextColor(checkedTextColor);
    }

    String getLabelText() {
        return labelTv.getText().toString();
    }

    private float convertDpToPixel(float dp) {
        return 0.0f;
    }

    /**
     * onChecked receives the Label itself as a View, and the listener casts it back to Label.
     */
    interface OnCheckedListener {
        void onChecked(View view);
    }


}
