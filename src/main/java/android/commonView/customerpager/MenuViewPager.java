/*
 * Lays a list of menu items out as pages of grids inside a ViewPager, with a row of dots that
 * marks the current page and switches to it. setViewPagerAdapter drives the build. initDots works
 * out the page count from rows times columns and, for two or more pages, creates the dots and a
 * page listener. getViewPagerItem then inflates one GridView per page. setCurDot keeps the dot
 * colours and currentIndex in step with the shown page, and each grid uses currentIndex to turn a
 * tap into an index in the full list.
 */
package android.commonView.customerpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.base.utils.DisplayUtils;
import com.android.base.utils.LogMgr;

import java.util.ArrayList;
import java.util.List;

import mimimake.android.com.common_base.R;

public class MenuViewPager extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout ll_dot;
    /**
     * Written only by setCurDot and reset to 0 by setViewPagerAdapter; grid taps read it to offset
     * their positions into the full list.
     */
    private int currentIndex = 0;
    /**
     * One entry per page, filled only when a list yields two or more pages; dots[i] is the child
     * of ll_dot at index i.
     */
    private ImageView[] dots;
    private int viewPagerSize;
    private int rowCount = 2;
    private int colCount = 4;
    private PagerAdapter pagerAdapter;
    private List<MenuItemBean> list;
    /**
     * -1000 marks "not set": getViewPagerItem passes the padding to each grid adapter only when it
     * differs from this value.
     */
    private int itemPadding = -1000;
    /**
     * One inflated GridView per page, in page order, handed to the pager adapter.
     */
    private List<View> list_Views;
    /**
     * 内部对象，一页数量
     */
    private int pageItemCount;
    private Context context;
    private int itemTextSize;
    private int itemTextColor;
    /**
     * Receives grid taps with the index into the full list; while null, taps are ignored.
     */
    private OnGridViewItemClickListener onGridViewItemClickListener;

    public interface OnGridViewItemClickListener {
        public void onItemClick(View view, MenuItemBean bean, int position);
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener) {
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }

    /**
     * Row count, column count, item padding, text size and text colour are read here, so set them
     * before this call. A null list is ignored and keeps the current pages.
     */
    public void setViewPagerAdapter(List<MenuItemBean> list) {
        if (list == null) {
            return;
        }
        this.list = list;
        // The new adapter starts the pager at page 0, so the index that maps taps starts there too.
        currentIndex = 0;
        initDots();
        list_Views = new ArrayList<View>();
        for (int i = 0; i < viewPagerSize; i++) {
            View view = getViewPagerItem(i);
            list_Views.add(view);
        }
        // 初始化Adapter
        pagerAdapter = new CusViewPagerAdapter(list_Views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);

    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setColumnCount(int colCount) {
        this.colCount = colCount;
    }

    public void setItemPadding(int padding){
        this.itemPadding = padding;
    }

    public void setItemTextSize(int listTextViewSize) {

        itemTextSize = listTextViewSize;
    }

    public void setItemTextColor(int listTextViewColor) {
        this.itemTextColor = listTextViewColor;
    }

    /**
     * 对外接口，拦截内部对象的ItemLister
     **/
    private ViewPager.OnPageChangeListener localPageListener;

    public void setLocalPageListener(ViewPager.OnPageChangeListener pageListener) {
        this.localPageListener = pageListener;
    }

    public int getPagerSize() {
        return viewPagerSize;
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    public void setCurrentIndex(int page){
        if(page > viewPagerSize){
            return;
        }
        // Updates the dots directly as well, since the pager's page listener is installed only
        // when there are two or more pages.
        setCurDot(page);
        viewPager.setCurrentItem(page);
    }

    public MenuViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Read from the dotsVisiable attribute, default true; the one-argument constructor leaves it
     * false, so dots stay hidden for views built in code.
     */
    private boolean dotVisiable;

    public MenuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuViewPager);
        dotVisiable = a.getBoolean(R.styleable.MenuViewPager_dotsVisiable,true);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // 整体布局
        View v = LayoutInflater.from(context).inflate(
                R.layout.common_menu_viewpager, this);
        // Inflating with this view as root attaches the layout, so v is this view and the lookups
        // search its new children.
        viewPager = (ViewPager) v.findViewById(R.id.viewpager_menu);
        ll_dot = (LinearLayout) v.findViewById(R.id.ll_dot);
    }

    private void initDots() {
        // Row and column counts must be positive, or the divisions below throw. Page count is a
        // ceiling division: 11 items on a 2 by 4 grid give 11 % 8 = 3, so 11 / 8 + 1 = 2 pages,
        // while 16 items give exactly 2.
        pageItemCount = rowCount * colCount;
        viewPagerSize = list.size() % pageItemCount == 0 ? list.size() / pageItemCount
                : list.size() / pageItemCount + 1;

        // 如果小于两页，圆点取消
        if (viewPagerSize > 0) {
            // Old dots are cleared before new ones are added; with an empty list this whole block
            // is skipped.
            ll_dot.removeAllViews();
            if (1 == viewPagerSize) {
                ll_dot.setVisibility(View.GONE);
            } else if (viewPagerSize > 1) {
                if(dotVisiable){
                    ll_dot.setVisibility(View.VISIBLE);
                }else {
                    ll_dot.setVisibility(View.GONE);
                }

                // Each dot is 6dp square with 3dp margins on both sides, so neighbouring dots sit
                // 6dp apart.
                int dotW = DisplayUtils.dip2px(context, 6.0f);
                for (int i = 0; i < viewPagerSize; i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams imagePrams = new LinearLayout.LayoutParams(dotW, dotW);
                    imagePrams.setMargins(dotW / 2, 0, dotW / 2, 0);
                    imageView.setBackgroundResource(R.drawable.cycle_dot_bg);
                    ll_dot.addView(imageView, imagePrams);
                }
            }
        }

        // Dots are collected in child order, so dots[i] belongs to page i; dot taps and the page
        // listener are wired only here, for two or more pages.
        if (viewPagerSize > 1) {
            dots = new ImageView[viewPagerSize];
            for (int i = 0; i < viewPagerSize; i++) {
                dots[i] = (ImageView) ll_dot.getChildAt(i);
                // 都设为灰色
                dots[i].setEnabled(true);
                dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应

                // 为小圆点设置点击事件
                dots[i].setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag holds the page index; the smooth scroll raises onPageSelected,
                        // which recolours the dots.
                        viewPager.setCurrentItem((Integer) v.getTag(),true);
                    }
                });
            }
            // 设置当前页的位置
            setCurDot(currentIndex);
            // Every pager event is forwarded to localPageListener, and page selection updates the
            // dots first, so that listener already sees the new currentIndex.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    setCurDot(position);
                    if (localPageListener != null) {
                        localPageListener.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (localPageListener != null) {
                        localPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (localPageListener != null) {
                        localPageListener.onPageScrollStateChanged(state);
                    }
                }
            });
        }
    }

    private void setCurDot(int position) {
        // dots only exist when there is more than one page
        if (position < 0 || position > viewPagerSize - 1 || dots == null)
            return;
        for (int i = 0; i < viewPagerSize; i++) {
            if (i == position) {
                dots[position].setEnabled(false);
                // cycle_dot_bg must inflate to a GradientDrawable, or this cast throws. A colour
                // of 0 means "use the default" colour. mutate() gives each dot its own colour state.
                GradientDrawable myGrad = (GradientDrawable)dots[i].getBackground().mutate();
                if (selectedDotColor == 0) {
                    myGrad.setColor(getResources().getColor(R.color.dark_blue1));
                } else {
                    myGrad.setColor(selectedDotColor);
                }
            }else {
                dots[i].setEnabled(true);
                GradientDrawable myGrad = (GradientDrawable)dots[i].getBackground().mutate();
                if (unSelectedDotColor == 0) {
                    myGrad.setColor(Color.GRAY);
                } else {
                    myGrad.setColor(unSelectedDotColor);
                }
            }
        }
        // currentIndex changes only after a position in range, so grid taps map through the last
        // page the dots showed.
        currentIndex = position;
    }

    /**
     * Setters only store these values; they reach the dots on the next setCurDot call, such as the
     * next page change.
     */
    private int selectedDotColor = 0;
    private int unSelectedDotColor = 0;

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
    }

    public void setUnSelectedDotColor(int color) {
        unSelectedDotColor = color;
    }
    /**
     * Builds the grid for one page. The adapter gets the full list with the page index and page
     * size, and each cell is the display width divided by the column count, e.g. 1080 px over 4
     * columns gives 270 px.
     */
    private View getViewPagerItem(int page) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        GridView view = (GridView) inflater.inflate(R.layout.common_menu_gridview,null)
                .findViewById(R.id.gridview_nemu);
        view.setNumColumns(colCount);
        int itemWidth = DisplayUtils.getDisplayWidth(context)/colCount;
        MenuGridViewAdapter adapter = new MenuGridViewAdapter(context, list, page, itemWidth, pageItemCount);
        if(itemPadding != -1000){
            adapter.setItemPadding(itemPadding);
        }
        adapter.setItemTextSize(itemTextSize);
        adapter.setItemTextColor(itemTextColor);

        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                if(onGridViewItemClickListener != null){
                    // Grid positions restart at 0 on each page, so the page offset is added:
                    // position 3 on page 1 with 8 items per page maps to list index 11.
                    int index = position+(currentIndex*pageItemCount);
                    MenuItemBean item = list.get(index);
                    onGridViewItemClickListener.onItemClick(itemView,item,index);
                    LogMgr.debug("index="+index + " " + item);
                }
            }
        });
        return view;
    }


}
