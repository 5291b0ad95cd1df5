/*
 * Binds one RecyclerView row per sign-in group, where each row holds a list of Day0Bean tasks
 * shown through a nested non-scrolling list. Row 0 is the active group: it is fully opaque, has no
 * title, and is the only row whose task clicks reach the OnItemClick callback. Later rows are
 * dimmed and taps on them are dropped.
 */
package com.android.MimiMake.dask.adapter;

import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.commonView.customerpager.NoScrollListView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;

import java.util.Collection;
import java.util.List;

public class SingInDaskAdapter extends BasePullUpRecyclerAdapter<List<QiandaoDaskListBean.DataBean.Day0Bean>> {
    final LayoutInflater mInflater;
    public SingInDaskAdapter(RecyclerView recyclerView, Collection<List<QiandaoDaskListBean.DataBean.Day0Bean>> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder holder, List<QiandaoDaskListBean.DataBean.Day0Bean> item, int position) {
        if (item != null) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            NoScrollListView noscrollview = (NoScrollListView) holder.getView(R.id.listview);
            // A new sub-adapter is made on every bind.
            SingInSubItemAdapter adapter = new SingInSubItemAdapter(cxt);
            noscrollview.setAdapter(adapter);
            adapter.setData(item, position);
            // Row 0 hides the title and row 1 shows the notice that these sign-ins open tomorrow;
            // from row 2 on the text is set but the title stays hidden.
            if (position == 0) {
               holder.getView(R.id.tv_title).setVisibility(View.GONE);
            } else if (position == 1) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title,"以下签到明天开启，请勿卸载");
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
                holder.setText(R.id.tv_title,"以下签到xxx开启，请勿卸载");
            }
            // The tapped task is read from the nested list's adapter, and this bind's position is
            // captured, so only taps in the row bound at 0 are forwarded.
            noscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    QiandaoDaskListBean.DataBean.Day0Bean task = (QiandaoDaskListBean.DataBean.Day0Bean) adapterView.getItemAtPosition(i);
                    if (callback != null&&position==0) {
                        callback.onItemClick(task);
                    }
                }
            });
            // Dims every row except the first to 30% opacity; a recycled view bound to the first is
            // shown in full again.
            if(position!=0){
                holder.getView(R.id.liner_cash_weixin).setAlpha(0.3f);
            } else {
                holder.getView(R.id.liner_cash_weixin).setAlpha(1f);
            }
        }
    }
    /**
     * Null until setOnItemClick is called; until then taps are ignored.
     */
    private OnItemClick callback;
    public void setOnItemClick(OnItemClick callback){
        this.callback = callback;
    }
    public interface OnItemClick{
        void onItemClick(QiandaoDaskListBean.DataBean.Day0Bean task);
    }

}
