/*
 * A FrameLayout holding a ViewPager image carousel with a row of dot indicators, fed from URLs,
 * Drawables or drawable resource ids. Each setter clears the other two sources and records the
 * count, then initAdapter builds the dots and one inflated page per item into a
 * CusViewPagerAdapter. Attaching to a window starts a Timer whose task advances currentIndex every
 * 3 seconds, wrapping to 0, and posts a message; the Handler then moves the pager and the
 * highlighted dot. A page change restarts the task, and detaching cancels the timer and pending
 * messages.
 */
package android.commonView.customerpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.base.utils.DisplayUtils;
import com.android.base.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mimimake.android.com.common_base.R;

public class ImageViewPager extends FrameLayout
{
    private ViewPager viewPager;
    private LinearLayout ll_dot;

    /**
     * Filled only when there are two or more pages; dots[i] stands for page i.
     */
    private ImageView dots[];
    /**
     * Item count of the active source; it sets the page count, the number of dots and the wrap
     * point of the timer.
     */
    private int viewPagerSize;
    private PagerAdapter pagerAdapter;
    private List<View> list_Views;
    // 保存当前滑动到了第几张图
    private int currentIndex = 0;
    private Timer timer;
    private TimerTask task;
    /**
     * After any setter runs, at most one of these three lists is non-null, and getViewPagerItem
     * picks the page source from it.
     */
    private List<String> listUrls = null;
    private List<Drawable> listDrawables = null;
    private List<Integer> listDrawableIds = null;

    // 声明一个作为标示的handler对象
    private Handler mHandler = new Handler()
    {
        // The message content is ignored: it shows whatever currentIndex the timer task left, and
        // setCurDot writes that same value back. Any exception thrown here is swallowed.
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                if (viewPager != null)
                {
                    viewPager.setCurrentItem(currentIndex);
                    setCurDot(currentIndex);
                }
            } catch (Exception e)
            {
            }
        }
    };
    private Context context;
    private int layoutID = 0;
    private OnImageClickListener onImageClickListener;
    /**
     * 0 loads URLs with the launcher icon as placeholder, 1 with housing_placeholder; with any
     * other value URL pages stay without an image.
     */
    private int location;

    public ImageViewPager(Context context)
    {
        this(context, null);
    }

    public ImageViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 设置view_page 网络 location ==0
     *
     * @param listUrls
     */
    public void setViewPagerAdapterByUrls(List<String> listUrls)
    {
       // Uses location 0.
       setViewPagerAdapterByUrls(listUrls,0);
    }
    /**
     * 设置view_page 网络 location ==0 内部 location ==1 外部
     *
     * @param listUrls
     */
    public void setViewPagerAdapterByUrls(List<String> listUrls,int location)
    {
        // A null list returns early, leaving the current pages and settings as they were.
        if (listUrls == null)
        {
            return;
        }
        this.location = location;
        this.viewPagerSize = 0;
        this.listUrls = listUrls;
        listDrawableIds = null;
        listDrawables = null;
        this.viewPagerSize = listUrls.size();
        initAdapter();
    }

    /**
     * 设置view_page 在本地
     *
     * @param drawables
     */
    public void setViewPagerAdapterByDrawable(List<Drawable> drawables)
    {
        if (drawables == null)
        {
            return;
        }
        this.viewPagerSize = 0;
        this.listDrawables = drawables;
        this.listUrls = null;
        listDrawableIds = null;
        this.viewPagerSize = listDrawables.size();
        initAdapter();
    }

    /**
     * 设置view_page 在本地
     *
     * @param drawableIds
     */
    public void setViewPagerAdapterByIds(List<Integer> drawableIds)
    {
        if (drawableIds == null)
        {
            return;
        }
        this.viewPagerSize = 0;
        this.listDrawables = null;
        this.listUrls = null;
        this.listDrawableIds = drawableIds;
        this.viewPagerSize = listDrawableIds.size();
        initAdapter();
    }

    /**
     * Dots are built first, then one page view per index, and a new adapter replaces the old one,
     * so every setter call rebuilds all pages.
     */
    private void initAdapter()
    {
        initDots();
        list_Views = new ArrayList<View>();
        for (int i = 0; i < viewPagerSize; i++)
        {
            list_Views.add(getViewPagerItem(i));
        }
        pagerAdapter = new CusViewPagerAdapter(list_Views);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initView()
    {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied;
        // addView gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.common_image_viewpager, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_menu);
        ll_dot = (LinearLayout) view.findViewById(R.id.ll_dot);
        addView(view);
    }

    private void initDots()
    {
		// With zero items nothing is removed and the existing dot views stay in place.
		if (viewPagerSize > 0)
		{
			ll_dot.removeAllViews();
			// A single page hides the dot row after its children were cleared.
			if (1 == viewPagerSize)
			{
				ll_dot.setVisibility(View.GONE);
			}
			else if (viewPagerSize > 1)
			{
				ll_dot.setVisibility(View.VISIBLE);
				// Each dot is 8dp square with 4dp margins left and right, so it takes 16dp of
				// width; 5 dots take 80dp.
				int w = DisplayUtils.dip2px(context, 8);
				for (int i = 0; i < viewPagerSize; i++)
				{
					ImageView iv = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
					int margin = w / 2;
					params.setMargins(margin, 0, margin, 0);
					iv.setBackgroundResource(R.drawable.cycle_dot_bg);
					ll_dot.addView(iv, params);
				}
			}
		}
        // Only with two or more pages are the dot array, dot clicks and the page listener set up.
        if (viewPagerSize > 1)
        {
            dots = new ImageView[viewPagerSize];
            for (int i = 0; i < viewPagerSize; i++)
            {
                dots[i] = (ImageView) ll_dot.getChildAt(i);
                dots[i].setEnabled(true);
                // The tag carries the page index that the click handler reads back to jump to that
                // page.
                dots[i].setTag(i);
                dots[i].setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        viewPager.setCurrentItem(((Integer) v.getTag()), true);
                    }
                });
            }
            // currentIndex can carry over from an earlier source; setCurDot ignores it when it is
            // past the new last page.
            setCurDot(currentIndex);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageSelected(int position)
                {
                    setCurDot(position);
                    // Cancelling and rescheduling makes the next automatic step come a full 3
                    // seconds after any page change, manual or timed.
                    if (task != null)
                    {
                        task.cancel();
                    }
                    setTask();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });
        }
    }

    /**
     * Needs timer to exist, which onAttachedToWindow provides before calling here.
     */
    private void setTask()
    {
        task = new TimerTask()
        {
            @Override
            public void run()
            {
                // With 3 pages the index goes 0, 1, 2, 0; with 0 or 1 pages the test is always
                // true, so it stays 0.
                if (currentIndex >= viewPagerSize - 1)
                {
                    currentIndex = 0;
                } else
                {
                    currentIndex++;
                }
                // 发送空消息 切换图片
                mHandler.sendEmptyMessage(1);
            }
        };
        // First run after 3000 ms, then every 3000 ms until cancelled.
        timer.schedule(task, 3000, 3000);
    }

    /**
     * The selected dot is disabled and coloured blue, all others enabled and grey; a position
     * outside 0 to viewPagerSize - 1 changes nothing, not even currentIndex.
     */
    private void setCurDot(int position)
    {
        if (position < 0 || position > viewPagerSize - 1)
        {
            return;
        }
        for (int i = 0; i < dots.length; i++)
        {
            if (i == position)
            {
                dots[i].setEnabled(false);
                // Assumes cycle_dot_bg is a shape drawable; any other background type makes this
                // cast throw. mutate() gives each dot its own colour state.
                GradientDrawable cycle = (GradientDrawable) dots[i].getBackground().mutate();
                cycle.setColor(Color.BLUE);
            } else
            {
                dots[i].setEnabled(true);
                GradientDrawable cycle = (GradientDrawable) dots[i].getBackground().mutate();
                cycle.setColor(Color.GRAY);
            }
        }
        // Recording the index here lets the timer continue from the page just selected, whether by
        // swipe, dot click or timer.
        currentIndex = position;
    }

    public int getLayoutID()
    {
        return layoutID;
    }

    public void setLayoutID(int layoutID)
    {
        this.layoutID = layoutID;
    }

    /**
     * A layoutID of 0 is replaced by the default item layout and kept, so later pages and calls
     * reuse it. URLs are checked before resource ids and ids before drawables; the click callback
     * reports this page's index.
     */
    private View getViewPagerItem(final int index)
    {
        if (layoutID == 0)
        {
            layoutID = R.layout.common_imageview_layout;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(layoutID, null);
        // The item layout must contain R.id.imageview, at its root or nested; the whole layout is
        // the page.
        ImageView iv = (ImageView) convertView.findViewById(R.id.imageview);
        // The size check means an index beyond the active list yields a page with no image set.
        if (listUrls != null && listUrls.size() > index)
        {
            if(location==0)
            {
				// 初始化图片配置对象
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						// 质量较高的视图配置,
						.bitmapConfig(Bitmap.Config.ARGB_8888)
						// 设置图片正在加载时显示的图片
						.showImageOnLoading(R.mipmap.ic_launcher)
						// 设置图片Uri为空或是错误的显示
						.showImageForEmptyUri(R.mipmap.ic_launcher)
						// 设置图片加载/解码过程中错误时候显示的图片
						.showImageOnFail(R.mipmap.ic_launcher)
						// 设置下载的图片是否缓存在SD卡中
						.cacheOnDisk(true)
						// 设置下载的图片是否缓存在内存中
						.cacheInMemory(true).build();
				// The load runs asynchronously, so the page is returned before the image arrives
				// and shows the placeholder meanwhile.
				ImageLoader.getInstance().displayImage(listUrls.get(index), iv, options);
            }
            if (location==1)
            {// 初始化图片配置对象
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        // 质量较高的视图配置,
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        // 设置图片正在加载时显示的图片
                        .showImageOnLoading(R.mipmap.housing_placeholder)
                        // 设置图片Uri为空或是错误的显示
                        .showImageForEmptyUri(R.mipmap.housing_placeholder)
                        // 设置图片加载/解码过程中错误时候显示的图片
                        .showImageOnFail(R.mipmap.housing_placeholder)
                        // 设置下载的图片是否缓存在SD卡中
                        .cacheOnDisk(true)
                        // 设置下载的图片是否缓存在内存中
                        .cacheInMemory(true).build();
                ImageLoader.getInstance().displayImage(listUrls.get(index), iv, options);
            }
        } else if (listDrawableIds != null && listDrawableIds.size() > index)
        {
            // Decodes the full resource into a bitmap before scaling it.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), listDrawableIds.get(index));
            setScaleImageBitmap(iv, bmp);
        } else if (listDrawables != null && listDrawables.size() > index)
        {
            Bitmap bmp = ImageUtils.drawable2Bitmap(listDrawables.get(index));
            setScaleImageBitmap(iv, bmp);
        }
        iv.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onImageClickListener != null)
                {
                    onImageClickListener.onImageClick(v, index);
                }
            }
        });
        return convertView;
    }

    /**
     * A null bitmap leaves the ImageView empty. The target height is 140dp in pixels, for example
     * 280 px at density 2.0.
     */
    private void setScaleImageBitmap(ImageView imageView, Bitmap bmp)
    {
        if (bmp != null)
        {
            Bitmap bm = ImageUtils.scaleByHeight(bmp, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140,
                    context.getResources().getDisplayMetrics()));
            imageView.setImageBitmap(bm);
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener)
    {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener
    {
        void onImageClick(View v, int index);
    }

    /**
     * Stops autoplay when the view leaves the window; without this the Timer would keep posting
     * messages.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // 停止自动轮播
        if (timer != null)
        {
            timer.cancel();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        timer = new Timer();
        setTask();
    }
}
