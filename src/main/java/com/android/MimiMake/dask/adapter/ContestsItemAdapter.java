/*
 * Shows one list row per prize tier. setData copies the tiers into the adapter's own list and
 * refreshes it. getView reuses rows through a ViewHolder kept in the view tag, fills in the
 * requirement and reward text, chooses the button background from the status and hides the divider
 * on the last row. Tapping the button passes that row's tier to the OnSubmitListener, and the
 * listener is read at tap time, so one set after rows are bound still receives the taps.
 */
package com.android.MimiMake.dask.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HousingClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.contests.data.ShoutuDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContestsItemAdapter extends BaseAdapter {


    /**
     * Created once and never reassigned, so it is never null and getCount can call size directly.
     */
    private ArrayList<ShoutuDetailBean.DataBean.PrizeListBean> list = new ArrayList<>();

    private Context context;

    public ContestsItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * setData is called again.
     */
    public void setData(List<ShoutuDetailBean.DataBean.PrizeListBean> list) {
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
        // An index at or beyond the count yields null instead of throwing.
        return i<getCount()?list!=null?list.get(i):null:null;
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contests_list_item, null);
            holder = new ViewHolder();
            holder.imgBt = view.findViewById(R.id.img_bt);
            holder.tvContent = view.findViewById(R.id.tv_content_contents);
            holder.tvJl = view.findViewById(R.id.tv_jl);
            holder.view_line = view.findViewById(R.id.view_line);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ShoutuDetailBean.DataBean.PrizeListBean item = list.get(i);
        if (item != null) {

            holder.tvContent.setText("有效收徒数" + item.getRequire_num() + "人");

            // The amount is a double, so 5 shows as "奖励5.0元".
            holder.tvJl.setText("奖励" + item.getAmount() + "元");

            if ("可领取".equals(item.getPrize_status())) {

                holder.imgBt.setBackground(context.getResources().getDrawable(R.drawable.contests_nlp));

            } else if ("未达到".equals(item.getPrize_status())) {

                holder.imgBt.setBackground(context.getResources().getDrawable(R.drawable.contests_lq));

            }


            // With 4 items, only i = 3 meets 3 + 1 == 4 and hides the line. The else branch shows
            // it again because a recycled view may have been the last row before.
            if (i + 1 == list.size()) {

                holder.view_line.setVisibility(View.GONE);

            } else {

                holder.view_line.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind and captures the item for this position, so
            // a recycled button reports its current tier and not the one it showed before.
            holder.imgBt.setOnClickListener(new HousingClickListener() {
                @Override
                public void housingOnClick(View v) {
                    if (onSubmitListener != null) {
                        onSubmitListener.onSubmitCompleted(item);
                    }
                }
            });
        }

        return view;
    }

    static class ViewHolder {
        private ImageView imgBt;
        private TextView tvContent, tvJl;
        private View view_line;
    }

    /**
     * Stays null until set, and a tap then does nothing.
     */
    private OnSubmitListener onSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmitCompleted(ShoutuDetailBean.DataBean.PrizeListBean bean);
    }


}
