/*
 * Binds income flow entries into rows of a pull-up recycler list, where the base adapter calls
 * convert for each item with a holder over the given item layout. Each row shows the description,
 * the amount with a plus sign in front, and the trading time formatted by
 * StringTools.formatDateTime.
 */
package com.android.MimiMake.mine.adapter;

import android.Utlis.StringTools;
import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.data.IncomeFlowBean;

import java.util.Collection;

public class IncomeDetailAdapter extends BasePullUpRecyclerAdapter<IncomeFlowBean.DataBean.ListBean> {
    final LayoutInflater mInflater;

    public IncomeDetailAdapter(RecyclerView recyclerView, Collection<IncomeFlowBean.DataBean.ListBean> collection, int itemLayoutId) {
        super(recyclerView, collection, itemLayoutId);
        // cxt is the context kept by the base constructor, which runs first.
        mInflater = LayoutInflater.from(cxt);
    }


    @Override
    public void convert(RecyclerHolder holder, IncomeFlowBean.DataBean.ListBean item, int position) {
        // A null item is skipped, so the row keeps its earlier text; an amount of 5 shows as "+5".
        if (item != null) {
            holder.setText(R.id.mx_title, item.getDescription())
                    .setText(R.id.mx_money, "+" + item.getAmount())
                    .setText(R.id.mx_time, StringTools.formatDateTime(item.getTrading_time()));
        }
    }

}
