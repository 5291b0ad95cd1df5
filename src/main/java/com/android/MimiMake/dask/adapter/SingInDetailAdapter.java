/*
 * Supplies a ListView with one row per daily sign-in award, labelled by its day order and styled
 * by the entry's scene string. setData copies the given list into the adapter's own list and
 * refreshes the view. Binding a row whose scene is "签到进行中" also writes that award into the shared
 * CommonConfig.today_award. That value therefore comes from the last such row drawn.
 */
package com.android.MimiMake.dask.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.QianDaoDaskDetailBean;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;

public class SingInDetailAdapter extends BaseAdapter {
    private ArrayList<QianDaoDaskDetailBean.DataBean.AllAwardBean> list = new ArrayList<>();
    private Context context;
    public SingInDetailAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Null input is ignored and the old rows stay; otherwise the rows are copied into the
     * adapter's own list, which shares the elements but not the list object.
     */
    public void setData(ArrayList<QianDaoDaskDetailBean.DataBean.AllAwardBean> list) {
        if(list!=null){
            this.list.clear();
            this.list.addAll((ArrayList<QianDaoDaskDetailBean.DataBean.AllAwardBean>)list.clone());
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
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so a recycled row skips inflation and view
        // lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.singin_detail_item, null);
            holder = new ViewHolder();
            holder.tv_timer = (TextView) convertView.findViewById(R.id.tv_timer);
            holder.tv_award = (TextView) convertView.findViewById(R.id.tv_award);
            holder.tv_gou = (TextView) convertView.findViewById(R.id.tv_gou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QianDaoDaskDetailBean.DataBean.AllAwardBean item = list.get(position);
        if (item != null) {
            // Each bind first hides the check mark and shows the award, so a recycled row carries
            // no visibility left over from its previous scene.
            holder.tv_gou.setVisibility(View.GONE);
            holder.tv_award.setVisibility(View.VISIBLE);
            // A day order of 3 gives "第3天签到".
            holder.tv_timer.setText("第"+item.getDay_order()+"天签到" );
            // Scenes are compared as exact strings, and any scene not matched below falls to the
            // last branch, which shows "+award元" with the award in dd00.
            if(item.getScene().equals("签到进行中")){
                holder.tv_timer.setTextColor(parent.getContext().getResources().getColor(R.color.black));
                holder.tv_award.setTextColor(parent.getContext().getResources().getColor(R.color.black));
                holder.tv_award.setText("进行中");
                // Static value shared outside this adapter and written only when this row is
                // drawn; if several rows are in progress, the one bound last wins.
                CommonConfig.today_award =item.getAward();
            }else if(item.getScene().equals("签到已错过")){
                holder.tv_gou.setVisibility(View.VISIBLE);
                holder.tv_gou.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_timer.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_award.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_award.setText("+" + item.getAward() + "元");
            }else if(item.getScene().equals("签到已完成")){
                holder.tv_gou.setVisibility(View.VISIBLE);
                holder.tv_award.setText("+" + item.getAward() + "元");
                holder.tv_award.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_timer.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_gou.setTextColor(parent.getContext().getResources().getColor(R.color.dd00));
            }else{
                holder.tv_timer.setTextColor(parent.getContext().getResources().getColor(R.color.c87));
                holder.tv_award.setTextColor(parent.getContext().getResources().getColor(R.color.dd00));
                holder.tv_award.setText("+" + item.getAward() + "元");
            }

        }
        return convertView;
    }
    static class ViewHolder {
        private TextView tv_timer, tv_award,tv_gou;
    }
}
