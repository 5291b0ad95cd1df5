/*
 * Adapts job entries into featured rows, showing a type label, company, job title, salary, area
 * and up to three treatment slots. setData replaces the adapter's own copy of the entries and
 * triggers a redraw. getView reuses rows through a holder stored as the view's tag. A tap on a
 * row's apply image is passed out through OnSubmitListener together with that row's entry. The
 * listener can be set at any time, because it is only read when a tap happens.
 */
package com.android.mimi.Waistcoat.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HousingClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public class JingxuanItemAdapter extends BaseAdapter {


  private Context context;

  /**
   * Never reassigned, only cleared and refilled by setData, so the size read by getCount is always
   * current.
   */
  private ArrayList<HomeItemBean.RootBean> list = new ArrayList<>();



  public JingxuanItemAdapter(Context context) {
    this.context = context;
  }

  /**
   * Null is ignored and keeps the current rows, while an empty list clears them. clear before
   * addAll makes this a replacement rather than an append.
   */
  public void setData(List<HomeItemBean.RootBean> data) {
    if (data != null) {
      list.clear();
      list.addAll(data);
      notifyDataSetChanged();
    }
  }

  @Override public  int getCount() {
    return list.size();
  }

  @Override public Object getItem(int position) {
    // Positions at or past the end give null instead of an exception: with 3 entries, position 3
    // returns null.
    return position < getCount() ? list != null ? list.get(position) : null : null;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      // Inflated without a parent, so the root layout params from the XML are not applied. The new
      // holder is cached in the tag just below.
      convertView = LayoutInflater.from(context).inflate(R.layout.jingxuan_layout_item_jz, null);
      holder = new ViewHolder();
      holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
      holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
      holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
      holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
      holder.shenqu_img = (ImageView) convertView.findViewById(R.id.shenqu_img);
      holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
      holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
      holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
      holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
      holder.project_detail_label=(LinearLayout) convertView.findViewById(R.id.project_detail_label);
      holder.liner_con=(LinearLayout) convertView.findViewById(R.id.liner_con);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    //注入数据
    final HomeItemBean.RootBean rootBean = list.get(position);
    if (rootBean != null) {
      holder.tv_area.setText(rootBean.getArea());
      // Maps type codes 1 to 6 to fixed labels, and any other code leaves the label empty. For
      // example, type 3 gives "服务" and type 7 gives "". The label is set on every bind, so a
      // reused row never keeps an old label.
      String type="";
      if(rootBean.getType()==1){
        type="客服";
      }else  if(rootBean.getType()==2){
        type="传单";
      }else   if(rootBean.getType()==3){
        type="服务";
      }else   if(rootBean.getType()==4){
        type="文员";
      }else   if(rootBean.getType()==5){
        type="销售";
      }else   if(rootBean.getType()==6){
        type="校园招聘";
      }
      holder.tv_type.setText(type);
      holder.tv_company.setText(rootBean.getCompany());
      holder.tv_zhiwei.setText(rootBean.getJobs());
      holder.tv_money.setText(rootBean.getSalary());
      // A new listener is attached on every bind and replaces the previous one. It captures the
      // final rootBean, so a reused row reports the entry it currently shows. The callback is
      // skipped while no listener is set.
      holder.shenqu_img.setOnClickListener(new HousingClickListener() {
        @Override public void housingOnClick(View v) {
          if(onSubmitListener!=null){
            onSubmitListener.onSubmitCompleted(rootBean);
          }
        }
      });
      String data[] = rootBean.gettreatments();
      int length = data.length;
      // Hides the dynamic label container and shows the fixed three-slot row. This is done on each
      // bind because a recycled row keeps its earlier visibility.
      holder.project_detail_label.setVisibility(View.GONE);
      holder.liner_con.setVisibility(View.VISIBLE);
      // One visible slot per treatment, capped at three. A single treatment shows tv_1 only, and
      // four treatments show the first three. Texts are trimmed first.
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
   * Caches the views of one row so reuse skips the lookups.
   */
  static class ViewHolder {
    private TextView tv_type, tv_company, tv_zhiwei, tv_money;
    private ImageView shenqu_img;
    private LinearLayout project_detail_label;
    private LinearLayout liner_con;
    private TextView tv_1, tv_2, tv_3, tv_area;
  }

  /**
   * Null until setOnSubmitListener is called. Apply clicks are dropped while it is null.
   */
  private OnSubmitListener onSubmitListener;

  /**
   * 设置Item点击 接口监听回调
   */

  public interface OnSubmitListener {
    /**
     * Receives the entry whose apply image was tapped.
     */
    void onSubmitCompleted(HomeItemBean.RootBean rootBean);
  }
  /**
   * Replaces any earlier listener. Passing null stops callbacks, and rows already bound pick up
   * the change because they read the field at tap time.
   */
  public  void setOnSubmitListener(final OnSubmitListener onSubmitListener) {
    this.onSubmitListener = onSubmitListener;
  }
}
