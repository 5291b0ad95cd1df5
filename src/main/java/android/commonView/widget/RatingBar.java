/*
 * Draws a horizontal row of star images whose fill shows a rating and, when tapping is enabled,
 * lets a tap set a new rating. The constructor reads size, spacing, count, images, step mode and
 * flags from styled attributes, adds one ImageView per star, and shows the initial value through
 * setStar. setStar stores the rating, repaints every star as full, half or empty and tells the
 * listener. The tap handler only works out the new value from the tapped star's index, the current
 * rating and the step mode.
 */
package android.commonView.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import mimimake.android.com.common_base.R;

public class RatingBar extends LinearLayout {
    /**
     * 每个星的大小，自定义属性
     */
    private float starImageSize;
    /**
     * 每个星的间隔，自定属性
     */
    private float starPadding;
    /**
     * 当前显示评分，自定义属性
     * 满4星：4.0 半3星：3.5
     */
    private float starStep;
    /**
     * 步长：一次最小点击几星（半星或全星），自定义属性
     */
    private StepSize stepSize;
    /**
     * 星的总数量
     */
    private int starCount;
    /**
     * 空星图片
     */
    private Drawable starEmptyDrawable;
    /**
     * 满星图片
     */
    private Drawable starFillDrawable;
    /**
     * 半星图片
     */
    private Drawable starHalfDrawable;
    /**
     * 是否可点击选择，默认为false
     */
    private boolean mClickable;

    /**
     * Called by setStar with each new value before the stars are repainted, including when the
     * value has not changed.
     */
    private OnRatingChangeListener onRatingChangeListener;

    /**
     * 最小也最少点亮一颗星。
     */
    private boolean keepOneStar = true;

    /**
     * Only matters in Full step mode, where it stops a tap on the sole lit first star from
     * clearing the rating.
     */
    public void setKeepOneStar(boolean keepOneStar) {
        this.keepOneStar = keepOneStar;
    }
    public RatingBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRatingBar);
        //每个星的大小，单位px；默认20
        starImageSize = typedArray.getDimension(R.styleable.mRatingBar_starImageSize, 20.0f);
        //每个星的间隔，单位px；默认5
        starPadding = typedArray.getDimension(R.styleable.mRatingBar_starPadding, 5.0f);
        //当前评分显示；默认0
        starStep = typedArray.getFloat(R.styleable.mRatingBar_starStep, 0.0f);
        //评分步长（最少可设不满一颗星的分数）；默认Full
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.mRatingBar_setSize, 1));
        //总的星数；默认5
        starCount = typedArray.getInteger(R.styleable.mRatingBar_starCount, 5);
        //空星、半星、满星图片资源；默认null
        starEmptyDrawable = typedArray.getDrawable(R.styleable.mRatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.mRatingBar_starFill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.mRatingBar_starHalf);
        //可点击；默认false
        mClickable = typedArray.getBoolean(R.styleable.mRatingBar_clickable, false);
        //最小也最少点亮一颗星。
        keepOneStar = typedArray.getBoolean(R.styleable.mRatingBar_keepOneStar, true);
        typedArray.recycle();
        // Every star starts empty; indexOfChild(v) gives the tapped star's position, which matches
        // i because the stars are the only children added here.
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // starStepInt becomes the index of the last lit star: 3.5 keeps 3 (the
                        // half star), while a whole 3.0 drops to 2, and a rating of 0 gives -1, so
                        // any tap falls to its right.
                        int starStepInt = (int) starStep;
                        // Float.toString gives the shortest decimal form, so the fraction is taken
                        // from that text rather than from binary float subtraction.
                        BigDecimal decimalA = new BigDecimal(Float.toString(starStep));
                        BigDecimal decimalB = new BigDecimal(Integer.toString(starStepInt));
                        boolean isFullStar = decimalA.subtract(decimalB).floatValue() == 0;
                        if (isFullStar) {
                            starStepInt--;
                        }
                        // A tap right of the last lit star, or left of it in the final else, sets
                        // the rating to that star's position plus one, e.g. index 4 gives 5.0.
                        if (indexOfChild(v) > starStepInt) {
                            setStar(indexOfChild(v) + 1.0f);
                        } else if (indexOfChild(v) == starStepInt) {
                            //点击高亮的最后一颗星时。
                            if (stepSize == StepSize.Full) { // 一星为单位
                                // In Full mode, tapping the last lit star turns it off, e.g. 3.0
                                // tapped at index 2 gives 2.0, unless keepOneStar holds and it is
                                // the first star. The constant-state check means only a star
                                // showing the full image is cleared, so a half star is left alone.
                                if (keepOneStar && starStepInt == 0) {

                                } else if (imageView.getDrawable().getCurrent().getConstantState().equals(starFillDrawable.getConstantState())) {
                                    setStar(indexOfChild(v));
                                }
                            } else {  // 半星为单位
                                // In Half mode the same tap rounds up to that star: 3.5 tapped at
                                // index 3 gives 4.0, and 3.0 tapped at index 2 stays 3.0.
                                setStar(indexOfChild(v) + 1.0f);
                            }
                        } else {
                            setStar(indexOfChild(v) + 1.0f);
                        }
                    }
                }
            });
            addView(imageView);
        }
        setStar(starStep);
    }

    /**
     * The image setters only store the drawable; stars show it from the next setStar call.
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }


    @Override
    public void setClickable(boolean clickable) {
        // Overrides View.setClickable to toggle only tap-to-rate; the view's own clickable flag is
        // not changed here.
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());

        // Size and spacing are pixel floats from attributes, rounded to whole pixels, and each
        // star gets the spacing as its right margin.
        final LayoutParams params = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));

        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * The rating must lie between 0 and starCount: larger values, or a half step on the last star,
     * reach child indexes that do not exist and throw. A fraction below 0.5 shows as empty and one
     * at or above 0.5 as a half star, e.g. 3.7 on five stars gives three full stars, a half fourth
     * star and one empty star.
     */
    public void setStar(float starStep) {
        if (null != onRatingChangeListener) {
            onRatingChangeListener.onRatingChange(starStep);
        }

        this.starStep = starStep;
        int starStepInt = (int) starStep;
        BigDecimal decimalA = new BigDecimal(Float.toString(starStep));
        BigDecimal decimalB = new BigDecimal(Integer.toString(starStepInt));
        float decimalPart = decimalA.subtract(decimalB).floatValue();
        // 重置所有满星
        for (int i = 0; i < starStepInt; i++) {
            ((ImageView) getChildAt(i)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // 重置空星
        for (int i = starStepInt; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        // 重置半星
        if (decimalPart >= 0.5f) {
            ((ImageView) getChildAt(starStepInt)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ImageView) getChildAt(starStepInt)).setImageDrawable(starHalfDrawable);
        }
    }

    public enum StepSize {

        Half(0), Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Maps the integer attribute to a mode, 0 to Half and 1 to Full; any other value throws
         * IllegalArgumentException, which surfaces from the constructor.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
