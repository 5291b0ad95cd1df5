/*
 * Shows one list row per task. setData takes a copy of the list, and getView reuses rows through a
 * ViewHolder kept in the tag. It numbers the rows from 1, shows the description and picks the
 * award icon and text from the scene value. It first makes every award view visible, because the
 * claimed case hides three of them. No click handling is attached to the rows.
 */
package com.android.MimiMake.dask.adapter;

import android.Utlis.StringTools;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.DiamondDetailBean;

import java.util.ArrayList;

public class DiamondDetailAdapter extends BaseAdapter {


    /**
     * Created once and never reassigned, so it is never null.
     */
    private ArrayList<DiamondDetailBean.DataBean.TasksListBean.ListBean> list = new ArrayList<>();

    private Context context;

    public DiamondDetailAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and leaves the current rows in place. The copy is shallow, so the
     * beans themselves are shared with the caller, and changes made to them appear on the next
     * redraw.
     */
    public void setData(ArrayList<DiamondDetailBean.DataBean.TasksListBean.ListBean> list) {
        if (list != null) {
            this.list.clear();
            // clone returns Object, so the cast is needed before addAll.
            this.list.addAll((ArrayList<DiamondDetailBean.DataBean.TasksListBean.ListBean>) list.clone());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i < getCount() ? list != null ? list.get(i) : null : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @NonNull
    public View getView(final int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diamond_detail_item, null);
            holder = new ViewHolder();
            holder.img_num = view.findViewById(R.id.img_num);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_award = view.findViewById(R.id.tv_award);
            holder.tv_jia = view.findViewById(R.id.tv_jia);
            holder.tv_yuan = view.findViewById(R.id.tv_yuan);
            holder.img_award = view.findViewById(R.id.img_award);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DiamondDetailBean.DataBean.TasksListBean.ListBean item = list.get(i);
        if (item != null) {
            // Evaluated from left to right, so the number is added before the text is joined: i =
            // 0 gives 1 and then "1".
            holder.img_num.setText(i + 1 + "");
            holder.tv_content.setText(item.getTask_description() + "");
            // These resets are needed because the "已领取" branch hides three of these views, and a
            // recycled row would otherwise keep them hidden.
            holder.img_award.setVisibility(View.VISIBLE);
            holder.tv_award.setVisibility(View.VISIBLE);
            holder.tv_jia.setVisibility(View.VISIBLE);
            holder.tv_yuan.setVisibility(View.VISIBLE);
            // Only the three exact scene values below change the icon and the award text, and any
            // other value leaves them untouched.
            if (!StringTools.isEmpty(item.getScene())) {
                if ("未完成".equals(item.getScene())) {
                    holder.img_award.setImageResource(R.drawable.diamond_item_get_1);
                    holder.tv_award.setText(item.getAward_amount() + "");
                } else if ("可领取".equals(item.getScene())) {
                    holder.img_award.setImageResource(R.drawable.diamond_item_get_2);
                    holder.tv_award.setText(item.getAward_amount() + "");
                } else if ("已领取".equals(item.getScene())) {
                    // A claimed task hides its icon and the two unit labels and shows the status
                    // word in place of the amount.
                    holder.img_award.setVisibility(View.GONE);
                    holder.tv_jia.setVisibility(View.GONE);
                    holder.tv_yuan.setVisibility(View.GONE);
                    holder.tv_award.setText("已领取");
                }
            }

        }
        return view;
    }

    static class ViewHolder {
        private TextView img_num;
        private TextView tv_content;
        private TextView tv_award, tv_yuan, tv_jia;
        private ImageView img_award;

    }


}
