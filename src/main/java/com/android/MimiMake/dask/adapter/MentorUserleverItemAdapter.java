/*
 * Drives a ListView of level rows, each drawn by a DispolizeLayout from a MentorLeverBean entry.
 * setData copies the caller's list and notifies the view. getView reuses row views through a
 * tagged holder and writes the level, requirement, progress and reward button state. A button
 * click reaches OnSubmitListener only when the row's money status is "可领奖".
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
import android.widget.HousingClickListener;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.DispolizeLayout;
import com.android.MimiMake.dispolize.data.MentorLeverBean;

import java.util.ArrayList;
import java.util.List;

public class MentorUserleverItemAdapter extends BaseAdapter {
    /**
     * The adapter's own copy, filled by setData; it starts empty and is never reassigned.
     */
    private ArrayList<MentorLeverBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;

    public MentorUserleverItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the previous rows stay; otherwise the contents are replaced and
     * the view refreshed.
     */
    public void setData(List<MentorLeverBean.DataBean.ListBean> list) {
        if(list!=null){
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
    public Object getItem(int position) {
        // A position at or beyond getCount() returns null instead of throwing.
        return getCount() >position&&list!=null? list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so a recycled convertView skips inflation and
        // view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispolize_reward_item, null);
            holder = new ViewHolder();
            holder.dispolize = (DispolizeLayout) convertView.findViewById(R.id.dispolize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MentorLeverBean.DataBean.ListBean item = list.get(position);
        if (item != null) {
            // The listener is replaced on every bind so it holds this row's item, and it checks
            // the money status when the click happens.
            holder.dispolize.getLiner_bt().setOnClickListener(new HousingClickListener() {
                @Override
                public void housingOnClick(View view) {
                    if(!StringTools.isEmpty(item.getMoney_status())&&item.getMoney_status().equals("可领奖")){
                        if(onSubmitListener!=null){
                            onSubmitListener.onSubmitCompleted(item);
                        }
                    }
                }
            });
            holder.dispolize.setLever("V." + (item.getLever()));
            holder.dispolize.setTvTitle(item.getRequire());
            holder.dispolize.setProportion(item.getProgress());
            if(!StringTools.isEmpty(item.getPrivilege())){
                // The progress bar is set only when privilege is non-empty and progress has the
                // form a/b with both parts numeric, so "3/10" calls setProgress(3, 10).
                if(item.getProgress().contains("/")){
                    String[] parts = item.getProgress().split("/");
                    if(parts.length>1) {
                        if(StringTools.isNumeric(parts[0])&&StringTools.isNumeric(parts[1])) {
                            holder.dispolize.setProgress(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                        }
                    }
                }
            }
            // The image is made visible before the status check, so a recycled row that was "已领奖",
            // which hides it, shows it again for other states.
            holder.dispolize.setImgVISIBLE();
            if(!StringTools.isEmpty(item.getMoney_status())){
                // "不可领奖" and "可领奖" both show the red-packet label built from extra_money and
                // differ only in the background flag; "已领奖" hides the image, clears the button
                // background and shows "已领取"; any other status leaves the button as it was.
                if(item.getMoney_status().equals("不可领奖")){
                    holder.dispolize.setLinerBackground(false);
                    holder.dispolize.setMoney("领取" + (item.getExtra_money()) + "元红包");
                    holder.dispolize.setMoney(item.getExtra_money());
                }else if(item.getMoney_status().equals("可领奖")){
                    holder.dispolize.setLinerBackground(true);
                    holder.dispolize.setMoney("领取" + (item.getExtra_money()) + "元红包");
                }else if(item.getMoney_status().equals("已领奖")){
                    holder.dispolize.setImgGONE();
                    holder.dispolize.getLiner_bt().setBackground(null);
                    holder.dispolize.setMoney("已领取");
                }
            }
        }
        return convertView;
    }
    private OnSubmitListener onSubmitListener;
    public void setOnSubmitListener(OnSubmitListener onSubmitListener){
        this.onSubmitListener=onSubmitListener;

    }
    public interface OnSubmitListener{
        void onSubmitCompleted(MentorLeverBean.DataBean.ListBean item);
    }

    static class ViewHolder {
        private DispolizeLayout dispolize;
    }
}
