/*
 * Grid adapter for one page of a paged icon menu. The constructor copies items from the page's
 * first index to the end of the list, getCount limits the cells to a full page or the remainder on
 * the last page, and getView inflates icon-and-name cells. The text, background and padding
 * setters only affect cells inflated after they are called, since recycled cells are not restyled.
 */
package android.commonView.customerpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mimimake.android.com.common_base.R;

public class MenuGridViewAdapter extends BaseAdapter {

	private List<MenuItemBean> list_info;
	private Context context;
	private int currentPageIndex;// 当前页游标
	private int itemWidth;// 子项宽度
	private int pageItemCount;// 一页展示多少子项
	private int totalSize;

	/**
	 * -1000 marks padding as unset; any other value is applied to all four sides.
	 */
	private int itemPadding = -1000;

	public void setItemPadding(int itemPadding) {
		this.itemPadding = itemPadding;
	}

	public void setItemTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setItemTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setItemBackgroud(int itemBackgroudId) {
		isCustomItemBackgroud = true;
		this.itemBackgroudId = itemBackgroudId;
	}

	private int textSize;
	private int textColor;
	private int itemBackgroudId;
	private boolean isCustomItemBackgroud = false;

	public MenuGridViewAdapter(Context context, List<MenuItemBean> items,
			int currentPageIndex, int itemWidth, int pageItemCount) {
		this.context = context;
		this.currentPageIndex = currentPageIndex;
		this.itemWidth = itemWidth;
		this.pageItemCount = pageItemCount;
		list_info = new ArrayList<>();
		totalSize = items.size();
		// Copies every item from the page start to the end of the list, not just one page;
		// getCount decides how many of them show.
		for (int i = (currentPageIndex * pageItemCount); i < items.size(); i++) {
			list_info.add(items.get(i));
		}
	}

	@Override
	public int getCount() {
		// With 10 items and 4 per page, page = 2, so pages 0 and 1 show 4 cells and page 2 shows
		// 10 - 8 = 2.
		int page = totalSize / pageItemCount;
		if (currentPageIndex == page) {
			return totalSize - (pageItemCount * currentPageIndex);
		}
		return pageItemCount;
	}

	@Override
	public Object getItem(int i) {
		// Returns null; getView reads item data straight from list_info.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.common_menu_gridview_item, viewGroup, false);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			// 0 means unset for colour and size, so a colour value of 0 is never applied.
			if (textColor != 0)
				holder.tv_name.setTextColor(textColor);
			if (textSize != 0)
				holder.tv_name.setTextSize(textSize);
			if (isCustomItemBackgroud)
				view.findViewById(R.id.ll_item).setBackgroundResource(
						itemBackgroudId);
			view.setTag(holder);
			// Cells are square, itemWidth by itemWidth, only when itemWidth is positive.
			if (itemWidth > 0) {
				view.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
						itemWidth));
			}
			if (itemPadding != -1000) {
				view.setPadding(itemPadding, itemPadding, itemPadding,
						itemPadding);
			}
		} else {
			// A recycled cell keeps the styling it got when inflated; only the icon and name are
			// rebound below.
			holder = (ViewHolder) view.getTag();
		}
		holder.iv_icon.setImageResource(list_info.get(i).getIconID());
		holder.tv_name.setText(list_info.get(i).getName());
		return view;
	}

	private static class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
	}
}
