/*
 * Shows a list of strings in a PopupWindow anchored to the bottom of the screen over a
 * half-transparent mask, and reports the chosen row and its matching extra object to an
 * OnItemSelectListener. The popup and its ListView are built on the first show(View); data set
 * before then is kept in fields and read by the adapter once the list exists. selectPosition is
 * shared by clicks, setSelection and the adapter, which gives the selected row its own colour
 * unless same-colour mode is on. The popup's dismiss listener removes the mask.
 */
package android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.base.utils.LogMgr;

import java.util.List;

import mimimake.android.com.common_base.R;

/**
 * 屏幕底部弹窗选择器
 */
public class BottomPopWindow {
    private final static String TAG = BottomPopWindow.class.getSimpleName();
    private List<String> dataList;
    /**
     * Read at the same index as dataList, so when non-null it needs at least as many entries as
     * the rows that can be selected.
     */
    private List<? extends Object> extraData;
    private ListView content_list;
    private View contentView;
    private String title;
    /**
     * Null until the first show(View); protected so subclasses can reach the popup.
     */
    protected PopupWindow popWindow;
    private Context mContext;
    private OnItemSelectListener listener;
    private PopListAdapter adapter;
    private boolean mIsSupportSameColor = false;//条目颜色是否统一为一种

    public BottomPopWindow(Context context) {
        mContext = context;
    }

    public BottomPopWindow(Context context, String title) {
        mContext = context;
        this.title = title;
    }

    /**
     * Called once, from the first show(View); setHeight runs again here because a setData call
     * made earlier could not resize a list that did not exist yet.
     */
    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_selector_pop, null);
        content_list = (ListView) contentView.findViewById(R.id.content_list);
        setHeight();
        adapter = new PopListAdapter();
        content_list.setAdapter(adapter);
        content_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before dismissing, so the adapter highlights this row the next time it is
                // shown and getSelectPosition returns it.
                selectPosition = position;
                dismiss();
                if (null != listener) {
                    listener.onSelect(dataList == null ? "" : dataList.get(position),
                            extraData == null ? null : extraData.get(position));
                }
            }
        });
        // The popup is focusable, spans the full width and wraps its content height.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideLayer();
            }
        });

    }

    public void scrollTop() {
        content_list.scrollTo(0, 0);
    }

    /**
     * Can be called before or after show; the adapter refresh and height change apply only once
     * the list exists.
     */
    public void setData(List<String> dataList, List<? extends Object> extraData) {
        this.dataList = dataList;
        this.extraData = extraData;
        setHeight();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Height is capped only when there are more than 5 rows. For example, 8 rows get the fixed
     * bottom_window_total_height and the list scrolls; 5 or fewer keep the layout's own height.
     */
    private void setHeight() {
        if (content_list != null && dataList != null && dataList.size() != 0
                && 5 < dataList.size()) {
            ViewGroup.LayoutParams layoutParams = content_list.getLayoutParams();
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.bottom_window_total_height);
            layoutParams.height = height;
            content_list.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    private int selectPosition = 0;

    /**
     * Always notifies the listener, so selectPosition must be a valid index into dataList, and
     * into extraData when that is set.
     */
    public void setSelection(int selectPosition) {
        this.selectPosition = selectPosition;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onSelect(dataList == null ? "" : dataList.get(selectPosition),
                    extraData == null ? null : extraData.get(selectPosition));
        }
    }

    /**
     * With isClick false only the highlight changes and the listener is not called.
     */
    public void setSelection(int selectPosition, boolean isClick) {
        this.selectPosition = selectPosition;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (isClick) {
            if (listener != null) {
                listener.onSelect(dataList == null ? "" : dataList.get(selectPosition),
                        extraData == null ? null : extraData.get(selectPosition));
            }
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A new mask is added on each call, before the popup is shown at the bottom of the anchor's
     * window.
     */
    public void show(View view) {
        if (popWindow == null) {
            initView();
        }
        addMasking();
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * 添加遮罩层
     */
    protected FrameLayout flBackground;

    /**
     * mContext must be an Activity here; it is cast so the mask can be added to that Activity's
     * window content.
     */
    private void addMasking() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        flBackground = new FrameLayout(mContext);
        flBackground.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        flBackground.setAlpha(0.5f);
        flBackground.setLayoutParams(layoutParams);
        ((Activity) mContext).getWindow().addContentView(flBackground, layoutParams);
    }

    /**
     * Removes only the latest mask from its parent; called by the popup's dismiss listener.
     */
    public void hideLayer() {
        ViewGroup root = (ViewGroup) flBackground.getParent();
        root.removeView(flBackground);
    }

    class PopListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads dataList directly, so setData must give a non-null list before the popup is
            // first shown.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // extraData is passed as the data argument, but the base getAdapterView reads labels
            // from dataList.
            return getAdapterView(position, convertView, extraData);
        }
    }

    @NonNull
    protected View getAdapterView(int position, View convertView, List data) {
        TextView text;
        if (convertView == null) {
            text = new TextView(mContext);
            text.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            text.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.bottom_window_item_height));
            text.setGravity(Gravity.CENTER);
            // The size is given in pixels because getDimension already returns pixels.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_third_stage));
        } else {
            text = (TextView) convertView;
        }
        //设置条目文本
        text.setText(dataList.get(position));
        //设置条目文本颜色
        if (!mIsSupportSameColor) {
            if (position == selectPosition) {
                text.setTextColor(mContext.getResources().getColor(R.color.dark_blue1));
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.spec_font_color_2));
            }
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.spec_font_color_2));
        }

        return text;
    }

    public void setSupportSameColor(boolean mIsSupportSameColor) {
        this.mIsSupportSameColor = mIsSupportSameColor;
    }

    /**
     * 设置外部不可点击
     */
    public void setOutsideTouchableFalse(View view) {
        if (popWindow != null) {
            boolean isneedFlushed = false;

            if (popWindow.isShowing()) {
                popWindow.dismiss();
                isneedFlushed = true;
            }
            try {
                popWindow.setOutsideTouchable(true);
                popWindow.setTouchable(true);
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                popWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes the event. Down and up events inside the popup
                        // pass through, those outside are swallowed, and every other action, such
                        // as a move, is also swallowed.
                        if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_UP
                                == event.getAction()) {
                            return !isTouchInPopupWindow(event);
                        }
                        return true;
                    }
                });
            } catch (Exception ex) {
                LogMgr.error(TAG, ex.getMessage());
            }

            if (isneedFlushed) {
                show(view);
            }
        }
    }

    /**
     * A fingertip size in raw pixels, not converted from dp.
     */
    private final int oneFingerTap = 48;

    /**
     * A touch at (100, 200) gives the rectangle (76, 176, 148, 224); it counts as inside only if
     * that whole rectangle lies within the content's on-screen bounds, so touches near the popup's
     * edges count as outside.
     */
    private boolean isTouchInPopupWindow(MotionEvent ev) {
        LogMgr.info(TAG, "isTouchInPopupWindow()");
        float x = ev.getX();
        float y = ev.getY();
        Rect rect = new Rect((int) (x - oneFingerTap / 2), (int) (y - oneFingerTap / 2),
                (int) (x + oneFingerTap),
                (int) (y + oneFingerTap / 2));

        View contentView = popWindow.getContentView();
        Rect popupWindowRect = new Rect();
        contentView.getGlobalVisibleRect(popupWindowRect);
        boolean containsResult = popupWindowRect.contains(rect);
        LogMgr.info(TAG, " contains result = " + containsResult + ",");
        return containsResult;
    }

    public static abstract class OnItemSelectListener {
        public abstract void onSelect(String text, Object extra);

        public void onCancel() {
        }
    }
}
