/*
 * Renders recommended task rows, each with an icon, a name and a "+" award, from RecommendedBean
 * list items. setData replaces the adapter's own copy of the items and triggers a redraw. getView
 * then inflates a row or reuses one through a ViewHolder kept in the view's tag, and fills it
 * according to the item's sql task type. Types 101 and 21 read different getters for the same
 * three fields and load the icon by URL through GlideImageLoader, while type 999 uses bundled
 * drawables.
 */
package com.android.MimiMake.cask.adapter;

import android.Utlis.GlideImageLoader;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.splash.Bean.RecommendedBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeDaskAdapter extends BaseAdapter{

    /**
     * The adapter's own list of items; setData clears and refills it, so later changes to the
     * caller's list are not seen until setData is called again.
     */
    private ArrayList<RecommendedBean.DataBean.ListBean> list = new ArrayList<>();
    private int index=0;
    /**
     * Used for Glide loads and resource drawables in getView; rows themselves are inflated from
     * the parent's context.
     */
    private Context context;

    public HomeDaskAdapter(@NonNull Context context) {
        this.context = context;
    }

    //设置源数据
    public void setData(List<RecommendedBean.DataBean.ListBean> list) {
        // A null list is ignored, which keeps the current rows and skips the redraw; an empty list
        // clears all rows.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past getCount return null rather than throwing.
        return i < getCount() ? (list == null ? null : list.get(i)) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different item after setData reorders
        // or replaces the list.
        return i;
    }

    @NonNull
    @Override
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            // First use of this row view: the child views are looked up once and stored in the
            // tag, so a recycled row skips findViewById.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_diamond_dask_item, null);
            holder = new ViewHolder();
            holder.liner_cash_weixin = (LinearLayout) view.findViewById(R.id.liner_cash_weixin);
            holder.dask_item_icon = (ImageView) view.findViewById(R.id.dask_item_icon);
            holder.dask_item_name = (TextView) view.findViewById(R.id.dask_item_name);
            holder.diamond_money = (TextView) view.findViewById(R.id.diamond_money);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        RecommendedBean.DataBean.ListBean taskBean = list.get(i);
        if (taskBean != null) {
            // Type 101 reads the snake_case getters and prints the total award as returned.
            if(taskBean.getSql_task_type() == 101){
                GlideImageLoader.getInstance().loadImage(context,taskBean.getApp_icon_url(),holder.dask_item_icon);
                holder.dask_item_name.setText(taskBean.getApp_name());
                holder.diamond_money.setText("+"+taskBean.getTotal_award());
            }
            // Type 21 reads the camelCase getters and the award field instead of the total award;
            // since every check compares the same type value, a row matches at most one branch.
            if(taskBean.getSql_task_type() == 21){
                GlideImageLoader.getInstance().loadImage(context,taskBean.getAppIconUrl(),holder.dask_item_icon);
                holder.dask_item_name.setText(taskBean.getAppName());
                holder.diamond_money.setText("+"+taskBean.getAward());
            }
            // Type 999 takes its icon from a bundled drawable chosen by task_type 666, 667 or 668,
            // not from a URL; the app icon a recycled row loaded (or is loading) is dropped.
            if(taskBean.getSql_task_type() == 999){
                Glide.clear(holder.dask_item_icon);
                if(taskBean.getTask_type() == 666){
                    holder.dask_item_icon.setBackground(context.getResources().getDrawable(R.drawable.kanxiaoshuo));
                }if(taskBean.getTask_type() == 667){
                    holder.dask_item_icon.setBackground(context.getResources().getDrawable(R.drawable.xianyou));
                }if(taskBean.getTask_type() == 668){
                    holder.dask_item_icon.setBackground(context.getResources().getDrawable(R.drawable.xiangwan));
                }
                holder.dask_item_name.setText(taskBean.getApp_name());
                // Unlike type 101, the total award is cast to int before the "+" is prepended,
                // which drops any fractional part.
                holder.diamond_money.setText("+"+(int)taskBean.getTotal_award());
            }
        }
        return view;
    }

    /**
     * Holds one row's child views so getView can refill a recycled row without searching its
     * hierarchy.
     */
    static class ViewHolder {
        private LinearLayout liner_cash_weixin;
        private ImageView dask_item_icon;
        private TextView dask_item_name,diamond_money;
    }





}
