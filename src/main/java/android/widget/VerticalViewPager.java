/*
 * Turns the horizontal pager into a vertical one. Touch coordinates are swapped and scaled between
 * the axes before the superclass handles them. A page transformer cancels the horizontal slide and
 * moves pages along Y while fading them.
 */
package android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    /**
     * swapEvent changes the event in place, so a second swap restores it. For example, at 400x800
     * the point (100,400) becomes (200,200) and then (100,400) again.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapEvent(event));
        swapEvent(event); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapEvent(event));
    }
    // 坐标系的变化
    private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // 交换 x，y
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        // 把修改后的值设置给 event
        event.setLocation(swappedX, swappedY);
        return event;
    }

    class DefaultTransformer implements PageTransformer {

        public static final String TAG = "simple";

        /**
         * Position 0 gives alpha 1, and ±0.5 gives 0.5. Beyond ±1 the alpha is 0. translationX
         * undoes the pager's horizontal offset, and at position 1 a page 800 tall sits 800 below.
         */
        @Override
        public void transformPage(View page, float position) {
            // 根据 ViewPager 边界的移动遍历 ViewPager 中的每个 View
            float alpha = 0;
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }

            page.setAlpha(alpha);
            page.setTranslationX(page.getWidth() * -position);
            float yPosition = position * page.getHeight();
            page.setTranslationY(yPosition);

        }
    }
}
