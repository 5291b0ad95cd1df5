/*
 * Pager adapter over a fixed list of views that already exist: instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, and destroyItem removes it
 * again.
 */
package android.commonView.customerpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CusViewPagerAdapter extends PagerAdapter
{
    private List<View> mViews;

    public CusViewPagerAdapter(List<View> views)
    {
        mViews = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(mViews.get(position));
    }

    @Override
    public int getCount()
    {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView(mViews.get(position));
        // Returning the view itself as the key is what lets isViewFromObject match pages by
        // reference.
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
