/*
 * Shows selectable amount options, one per TixianSetBean.DataBean, and highlights the option at
 * the current index. setData copies the options in and setIndex moves the highlight, and both
 * trigger a redraw. After the redraw getView restyles every visible row, giving the selected row
 * the highlighted background and red text and the others the plain background and c27 text. It
 * also builds each row's amount text and savings badge from the option's amt_renminbi and
 * discounts.
 */
package com.android.MimiMake.cask.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.cask.data.TixianSetBean;

import java.util.ArrayList;
import java.util.List;

public class TixianItemAdapter extends BaseAdapter {


    private ArrayList<TixianSetBean.DataBean> list = new ArrayList<>();
    /**
     * Position of the highlighted row; it starts at 0, so the first option shows as selected until
     * setIndex is called.
     */
    private int index=0;
    private Context context;

    public TixianItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    //设置源数据
    public void setData(List<TixianSetBean.DataBean> list) {
        // A null list is ignored and leaves the current options and highlight in place; an empty
        // list clears all rows.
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
        return i < getCount() ? (list == null ? null : list.get(i)) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wx_cask_act_layout_item, null);
            holder = new ViewHolder();
            holder.frame = (FrameLayout) view.findViewById(R.id.frame);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_yuan = (TextView) view.findViewById(R.id.tv_yuan);
            holder.discounts = (Button) view.findViewById(R.id.discounts);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        TixianSetBean.DataBean option = list.get(i);
        if (option != null) {
            // Both branches set the background and both text colours, so a recycled row never
            // keeps the styling of the position it showed before.
            if (index == i) {
                holder.frame.setBackground(context.getResources().getDrawable(R.drawable.img201_bg_ture));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.ff0000));
                holder.tv_yuan.setTextColor(context.getResources().getColor(R.color.ff0000));
            } else {
                holder.frame.setBackground(context.getResources().getDrawable(R.drawable.img201_bg));
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.c27));
                holder.tv_yuan.setTextColor(context.getResources().getColor(R.color.c27));
            }
            // Amounts under 1 print the float as is, so 0.5 shows "0.5"; from 1 up they are
            // rounded to the nearest whole number, so 9.6 shows "10", 2.4 shows "2" and 1.0 shows
            // "1".
            if(Double.compare(option.getAmt_renminbi(), 1.0) < 0){
                holder.tv_money.setText(""+option.getAmt_renminbi());
            }else{
                holder.tv_money.setText(""+Math.round(option.getAmt_renminbi()));
            }
            // The badge appears only for a positive discount and prints the float unrounded, so a
            // discount of 2 reads "省2.0元"; zero or less hides it with GONE, which also frees its
            // space.
            if(option.getDiscounts() > 0){
                holder.discounts.setVisibility(View.VISIBLE);
                holder.discounts.setText("省"+option.getDiscounts()+"元");
            }else{
                holder.discounts.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class ViewHolder {
        private FrameLayout frame;
        private Button discounts;
        private TextView tv_money,tv_yuan;
    }

    //设置选中的item
    public void setIndex(int index) {
        // Any int is accepted; a value outside the list leaves no row highlighted, because no
        // position equals it.
        this.index = index;
        notifyDataSetChanged();
    }
}
