/*
 * Recycler adapter over strings built on BasePullUpRecyclerAdapter. convert binds nothing, so each
 * row shows the item layout exactly as inflated.
 */
package com.android.MimiMake.dask.adapter;

import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.Collection;

public class DiamondDaskAdapter extends BasePullUpRecyclerAdapter<String> {

    final LayoutInflater mInflater;

    public DiamondDaskAdapter(RecyclerView recyclerView, Collection<String> collection, int itemLayoutId) {
        super(recyclerView, collection, itemLayoutId);
        // cxt comes from the base class and is already set here, because the super constructor
        // runs first.
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder holder, String item, int position) {

    }
}
