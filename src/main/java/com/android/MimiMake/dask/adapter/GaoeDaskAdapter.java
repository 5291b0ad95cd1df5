/*
 * Binds one task into a recycler row: the icon from a URL with a default drawable, the name, the
 * remaining count, the award, two flag badges and the description.
 */
package com.android.MimiMake.dask.adapter;

import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.GaoeDaskListBean;

import java.util.Collection;

public class GaoeDaskAdapter extends BasePullUpRecyclerAdapter<GaoeDaskListBean.DataBean.ListBean> {

    final LayoutInflater mInflater;

    public GaoeDaskAdapter(RecyclerView recyclerView, Collection<GaoeDaskListBean.DataBean.ListBean> collection, int itemLayoutId) {
        super(recyclerView, collection, itemLayoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder holder, GaoeDaskListBean.DataBean.ListBean item, int position) {
        if (item != null) {
            holder.setImageByUrl(cxt, R.id.dask_item_icon, item.getAppIconUrl(), R.drawable.dask_item_default, false);
            holder.setText(R.id.dask_item_name, item.getAppName())
                    .setText(R.id.dask_item_num, "剩余" + item.getRemaining() + "份")
                    .setText(R.id.dask_item_award, "+" + item.getAward());
            // Both badges are set explicitly on every bind, so a recycled row never keeps the
            // badge state of its previous item.
            holder.getView(R.id.dask_item_isjietu).setVisibility(item.isIsJieTu() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.dask_item_isqiandao).setVisibility(item.isIsQianDao()?View.VISIBLE:View.GONE);
            // Made visible on every bind, so a recycled row always shows its description.
            holder.getView(R.id.dask_item_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.dask_item_content, item.getDescribe());
        }
    }
}
