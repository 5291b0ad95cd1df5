/*
 * Fills message rows in a pull-up recycler list: convert receives each message and writes its
 * title, its content with a leading space character, and its push time. Only the push time passes
 * through StringTools.formatDateTime; the title and content are shown as they are.
 */
package com.android.MimiMake.mine.adapter;

import android.Utlis.StringTools;
import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.data.MsgBean;

import java.util.Collection;

/**
 * Message rows: title, content and push time, each converted by StringTools.formatDateTime.
 */
public class MsgItemAdapter extends BasePullUpRecyclerAdapter<MsgBean.DataBean.ListBean> {
    final LayoutInflater mInflater;

    public MsgItemAdapter(RecyclerView recyclerView, Collection<MsgBean.DataBean.ListBean> collection, int itemLayoutId) {
        super(recyclerView, collection, itemLayoutId);
        // cxt is the context that the base constructor stored.
        mInflater = LayoutInflater.from(cxt);
    }


    @Override
    public void convert(RecyclerHolder holder, MsgBean.DataBean.ListBean item, int position) {
        if (item != null) {
            // A null item writes nothing, so the reused row keeps its old values; the space in
            // front of the content indents its first line.
            holder.setText(R.id.msg_title, item.getTitle()).setText(R.id.msg_content,"　"+item.getContent()).setText(R.id.msg_time, StringTools.formatDateTime(item.getPush_time()));
        }
    }

}
