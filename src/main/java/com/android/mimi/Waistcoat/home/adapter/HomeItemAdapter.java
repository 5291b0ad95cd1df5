/*
 * Adapts a list of job entries into rows for an adapter-backed list view. setData copies the
 * caller's entries into the adapter's own list and asks the view to redraw. getView then inflates
 * or reuses a row and fills in the job, salary and area, plus up to three treatment labels, from
 * the entry at that position. Adding or removing items in the caller's list has no effect until
 * setData is called again.
 */
package com.android.mimi.Waistcoat.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends BaseAdapter {


  private Context context;

  /**
   * Starts as an empty list and is never reassigned, only cleared and refilled, so getCount can
   * read its size directly.
   */
  private ArrayList<HomeItemBean.RootBean> list = new ArrayList<>();

  public HomeItemAdapter(Context context) {
    this.context = context;
  }

  /**
   * A null argument is ignored and the current rows stay; an empty list clears them. clear runs
   * before addAll so the new data replaces the old instead of being appended.
   */
  public void setData(List<HomeItemBean.RootBean> data) {
    if (data != null) {
      list.clear();
      list.addAll(data);
      notifyDataSetChanged();
    }
  }

  @Override public int getCount() {
    return list.size();
  }

  /**
   * Returns null rather than throwing for a position at or past the end: with 5 entries, position
   * 5 gives null.
   */
  @Override public Object getItem(int position) {
    return position < getCount() ? list != null ? list.get(position) : null : null;
  }

  /**
   * The id is just the position, so the same id can point to a different entry after setData.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      // The row is inflated with a null parent, so the inflater does not apply the root layout
      // params from the XML.
      convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_jz, null);
      holder = new ViewHolder();
      holder.tv_jobs = (TextView) convertView.findViewById(R.id.tv_jobs);
      holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
      holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
      holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
      holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
      holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
      holder.project_detail_label=(LinearLayout) convertView.findViewById(R.id.project_detail_label);
      holder.liner_con=(LinearLayout) convertView.findViewById(R.id.liner_con);
      // Storing the holder as the tag lets a recycled row skip the findViewById lookups; the else
      // branch casts the tag back.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    //注入数据
    final HomeItemBean.RootBean rootBean = list.get(position);
    if (rootBean != null) {
      holder.tv_jobs.setText(rootBean.getJobs());
      holder.tv_salary.setText(rootBean.getSalary());
      holder.tv_area.setText(rootBean.getArea());
      String data[] = rootBean.gettreatments();
      int length = data.length;
      // The dynamic label container is hidden and the fixed three-slot row is shown. This is set
      // on every bind because a recycled row keeps whatever visibility it had before.
      holder.project_detail_label.setVisibility(View.GONE);
      holder.liner_con.setVisibility(View.VISIBLE);

      // Shows one slot per treatment, up to three. Two treatments show tv_1 and tv_2 and hide
      // tv_3; five treatments show only the first three. Each text is trimmed before it is
      // displayed.
      if (length == 1) {
        holder.tv_1.setVisibility(View.VISIBLE);
        holder.tv_2.setVisibility(View.GONE);
        holder.tv_3.setVisibility(View.GONE);
        holder.tv_1.setText(data[0].trim()+"");
      } else if (length == 2) {
        holder.tv_1.setVisibility(View.VISIBLE);
        holder.tv_2.setVisibility(View.VISIBLE);
        holder.tv_3.setVisibility(View.GONE);
        holder.tv_1.setText(data[0].trim()+"");
        holder.tv_2.setText(data[1].trim()+"");
      } else if (length >= 3) {
        holder.tv_1.setVisibility(View.VISIBLE);
        holder.tv_2.setVisibility(View.VISIBLE);
        holder.tv_3.setVisibility(View.VISIBLE);
        holder.tv_1.setText(data[0].trim()+"");
        holder.tv_2.setText(data[1].trim()+"");
        holder.tv_3.setText(data[2].trim()+"");
      }
    }
    return convertView;
  }

  /**
   * Holds the child views of one inflated row so a reused row does not look them up again.
   */
  static class ViewHolder {
    private TextView tv_jobs, tv_1, tv_2, tv_3, tv_salary, tv_area;
    private LinearLayout project_detail_label;
    private LinearLayout liner_con;
  }
}
