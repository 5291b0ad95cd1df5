/*
 * Binds withdrawal flow entries into rows of a pull-up recycler list, where the base adapter calls
 * convert for each item with a holder over the given item layout. Each row shows the description,
 * the amount with a plus sign in front, and the issue time formatted by
 * StringTools.formatDateTime.
 */
package com.android.MimiMake.mine.adapter;

import android.Utlis.StringTools;
import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.data.TixianFlowBean;

import java.util.Collection;

public class WIthDrawalDetailAdapter extends BasePullUpRecyclerAdapter<TixianFlowBean.DataBean.ListBean> {
    final LayoutInflater mInflater;

    public WIthDrawalDetailAdapter(RecyclerView recyclerView, Collection<TixianFlowBean.DataBean.ListBean> collection, int itemLayoutId) {
        super(recyclerView, collection, itemLayoutId);
        // cxt is the context that the base constructor stored.
        mInflater = LayoutInflater.from(cxt);
    }


    @Override
    public void convert(RecyclerHolder holder, TixianFlowBean.DataBean.ListBean item, int position) {
        // A null item is skipped and the row keeps its previous text; an amount of 12 appears as
        // "+12".
        if (item != null) {
            holder.setText(R.id.mx_title, item.getDescription())
                    .setText(R.id.mx_money, "+" + item.getAmount())
                    .setText(R.id.mx_time, StringTools.formatDateTime(item.getIssue_time()));
        }
    }

}
