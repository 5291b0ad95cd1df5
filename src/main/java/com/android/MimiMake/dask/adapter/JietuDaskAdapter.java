/*
 * Binds task rows from JietuDaskListBean entries for a pull-up RecyclerView list; the base class
 * supplies the context cxt and calls convert for each item.
 */
package com.android.MimiMake.dask.adapter;

import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.JietuDaskListBean;

import java.util.Collection;

public class JietuDaskAdapter extends BasePullUpRecyclerAdapter<JietuDaskListBean.DataBean.ListBean> {
    final LayoutInflater mInflater;
    public JietuDaskAdapter(RecyclerView recyclerView, Collection<JietuDaskListBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder holder, JietuDaskListBean.DataBean.ListBean item, int position) {
        // Null items leave the recycled row untouched. Otherwise the row shows the icon from its
        // URL with dask_item_default as fallback, the name, the award with a "+" prefix and the
        // content text, hides the bottom line, and forces the content view visible.
        if (item != null) {
            holder.setImageByUrl(cxt, R.id.dask_item_icon, item.getAppIconUrl(), R.drawable.dask_item_default, false);
            holder.setText(R.id.dask_item_name, item.getAppName()).setText(R.id.dask_item_award,"+"+item.getAward());
            holder.getView(R.id.line_bootom).setVisibility(View.GONE);//底部的线
            holder.getView(R.id.dask_item_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.dask_item_content, item.getJietuContent());
        }
    }
}
