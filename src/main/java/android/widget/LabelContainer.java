/*
 * Lays out a titled grid of selectable labels, four per row, with a slot below it for a footer
 * view. Labels come from a comma-separated XML attribute and from setData. setupComponent rebuilds
 * every Label from the accumulated list and registers this container as each label's listener. A
 * tap reaches onChecked, which applies single-select or multi-select rules depending on the
 * needMultiSelect attribute. The getters and setters for checked state throw IllegalAccessError
 * when called in the wrong mode.
 */
package android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mimimake.android.com.common_base.R;

public class LabelContainer extends LinearLayout implements Label.OnCheckedListener {


    /**
     * This list is package-visible so subclasses can walk the built labels. Index i holds the
     * label whose position() is i.
     */
    List<Label> labelViews;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available. Each margin is 10 dp converted with dip2px.
     */
    private final int LINE_BOTTOM_MARGIN = dip2px(getContext(), 10f);
    private final int LABEL_RIGHT_MARGIN = dip2px(getContext(), 10f);
    private boolean needMultiSelect;
    private TextView titletv;
    private LinearLayout labelLine;
    private List<String> labels;

    private FrameLayout footContainer;

    public LabelContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initialized must run before getAttrs, because getAttrs calls setupComponent, which
        // writes into labelLine and titletv created here.
        initialized();
        getAttrs(context, attrs);
    }

    public LabelContainer(Context context) {
        this(context, null);
    }

    public LabelContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The result is rounded to nearest. For example, 10 dp at density 2.75 gives (int)(27.5 +
        // 0.5) = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initialized() {
        labels = new ArrayList<>();
        labelViews = new ArrayList<>();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.label_container_line, null);
        labelLine = (LinearLayout) view.findViewById(R.id.line_container);
        titletv = (TextView) view.findViewById(R.id.title);
        footContainer = (FrameLayout) view.findViewById(R.id.foot_container);
        addView(view);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelContainer);
        // Any exception thrown while reading attributes or building labels is caught and ignored.
        // recycle still runs in finally.
        try {
            String title = array.getString(R.styleable.LabelContainer_title);
            String labelsText = array.getString(R.styleable.LabelContainer_labels);
            needMultiSelect = array.getBoolean(R.styleable.LabelContainer_needMultiSelect, false);
            getLabelsFromXml(labelsText);
            setupComponent(title);
        } catch (Exception e) {
        } finally {
            array.recycle();
        }
    }

    private void getLabelsFromXml(String labelsText) {
        if (labelsText != null) {
            // Items are split on commas with no trimming, so "a, b" yields "a" and " b".
            // String.split drops trailing empty items, so "a,b," gives two labels, while "a,,b"
            // gives an empty middle one.
            labels.addAll(Arrays.asList(labelsText.split(",")));
        }
    }

    /**
     * Labels are appended to the list. setupComponent rebuilds the views for the whole list, so
     * labels from XML or an earlier call keep one view each.
     */
    public void setData(String title, List<String> labels) {
        // A null list throws NullPointerException from addAll before any rebuild happens.
        this.labels.addAll(labels);
        setupComponent(title);
        invalidate();
    }

    void setupComponent(String title) {
        setContainerTitle(title);
        // Both the view list and the rows are cleared before rebuilding, so a second call does not
        // leave stale labels or duplicate rows.
        labelViews.clear();
        labelLine.removeAllViews();
        List<LinearLayout> lines = new ArrayList<>();
        int count = labels.size();
        for (int i = 0; i < count; i++) {
            Label label = new Label(getContext());
            String text = labels.get(i);
            label.setTag(i);
            labelViews.add(label.setText(text).setOnCheckedListener(this, i));
            // A new row starts at every index divisible by 4, and i / 4 picks that row. With 6
            // labels, indices 0 to 3 go to row 0 and indices 4 and 5 to row 1.
            if (i % 4 == 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                lines.add(linearLayout);
                labelLine.addView(linearLayout, getLineParam());
            }
            LinearLayout line = lines.get(i / 4);
            line.addView(label, getLabelParam());
        }
    }


    private LayoutParams getLineParam() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = LINE_BOTTOM_MARGIN;
        return params;
    }

    private LayoutParams getLabelParam() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = LABEL_RIGHT_MARGIN;
        return params;
    }


    private void setContainerTitle(String title) {
        // A null title leaves the title view as it was. This method only ever sets it to VISIBLE
        // and never hides it.
        if (title != null) {
            titletv.setText(title);
            titletv.setVisibility(VISIBLE);
        }
    }

    public int getSingleCheckedPosition() {
        if (needMultiSelect) {
            throw new IllegalAccessError("复选不能调用此方法");
        }
        // getCheckedButton returns the first checked label in list order, or null. -1 means
        // nothing is checked.
        return getCheckedButton() == null ? -1 : getCheckedButton().position();
    }

    public String getSingleCheckedText() {
        if (needMultiSelect) {
            throw new IllegalAccessError("复选不能调用此方法");
        }
        // An empty string, not null, means nothing is checked.
        return getCheckedButton() == null ? "" : getCheckedButton().getLabelText();
    }

    public List<Integer> getMultiCheckedPosition() {
        if (!needMultiSelect) {
            throw new IllegalAccessError("单选不能调用此方法");
        }
        List<Integer> list = new ArrayList<>();
        // Labels are scanned in list order, so positions come out in ascending order.
        for (Label label : labelViews) {
            if (label.getChecked()) {
                list.add(label.position());
            }
        }
        return list;
    }

    public List<String> getMultiCheckedText() {
        if (!needMultiSelect) {
            throw new IllegalAccessError("单选不能调用此方法");
        }
        List<String> list = new ArrayList<>();
        for (Label label : labelViews) {
            if (label.getChecked()) {
                list.add(label.getLabelText());
            }
        }
        return list;
    }


    @Override
    public void onChecked(View view) {
        // The mode is fixed by the XML attribute when the view is built; no method here changes it
        // later.
        if (needMultiSelect) {
            multiCheckRules(view);
        } else {
            singleCheckRules(view);
        }
    }

    /**
     * 添加底部视图
     *
     * @param view 要添加到底部容器的视图
     */
    public void addFootView(View view) {

        footContainer.addView(view);
        this.invalidate();

    }

    /**
     * Every label is cleared, then the tapped one is re-checked unless it was the one already
     * checked, so tapping the checked label deselects it. With label 2 checked, tapping 2 leaves
     * none checked, and tapping 3 leaves only 3 checked.
     */
    private void singleCheckRules(View view) {
        Label label = (Label) view;
        Label checked = getCheckedButton();
        if (checked != null) {
            setAllUnChecked();
            if (label.position() != checked.position()) {
                label.setChecked();
            }
        } else {
            label.setChecked();
        }
    }

    private Label getCheckedButton() {
        for (Label label : labelViews) {
            if (label.getChecked()) {
                return label;
            }
        }
        return null;
    }

    public void setSingleButtonChecked(int index) {

        if (needMultiSelect) {
            throw new IllegalAccessError("多选不能调用此方法");
        }
        // Other labels are not cleared first. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        labelViews.get(index).setChecked();
    }

    public void setMultiButtonChecked(List<Integer> indexs) {
        if (!needMultiSelect) {
            throw new IllegalAccessError("单选不能调用此方法");
        }
        for (int index : indexs) {
            // Negative indexes are skipped. Indexes at or past the list size still throw
            // IndexOutOfBoundsException.
            if (index >= 0) {
                labelViews.get(index).setChecked();
            }
        }
    }

    public void setAllUnChecked() {
        for (Label label : labelViews) {
            label.setUnchecked();
        }
    }

    private List<Label> getCheckedButtonGroup() {
        List<Label> checked = new ArrayList<>();
        for (Label label : labelViews) {
            if (label.getChecked()) {
                checked.add(label);
            }
        }
        return checked;
    }

    /**
     * The tapped label is toggled. If its position is among the checked ones, it is unchecked and
     * the loop stops; otherwise the last iteration checks it. With {1,4} checked, tapping 4
     * matches at i=1 and unchecks it, while tapping 2 finds no match and is checked when i=1.
     */
    private void multiCheckRules(View view) {
        Label label = (Label) view;
        List<Label> checkedList = getCheckedButtonGroup();
        if (checkedList.isEmpty()) {
            label.setChecked();
        } else {
            int count = checkedList.size();
            for (int i = 0; i < count; i++) {
                Label checked = checkedList.get(i);
                if (checked.position() == label.position()) {
                    label.setUnchecked();
                    break;
                }
                if (i == checkedList.size() - 1) {
                    label.setChecked();
                }
            }
        }
    }
}
