/*
 * Supplies the rows of a list-style view from a private copy of day items, each row showing an app
 * icon, an app name and an award. setData replaces that copy and refreshes the view. getView
 * inflates a row layout only when no recycled view is handed in, caching its child views in a
 * holder kept in the view's tag. It then fills the icon through GlideImageLoader and sets the name
 * and award text from the item at that position.
 */
package com.android.MimiMake.dask.adapter;

import android.Utlis.GlideImageLoader;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;

import java.util.ArrayList;
import java.util.List;

public class SingInSubItemAdapter extends BaseAdapter {
    /**
     * Owned copy of the caller's items. It starts empty and is only cleared and refilled, so it is
     * never null and later changes to the caller's list do not reach it.
     */
    private ArrayList<QiandaoDaskListBean.DataBean.Day0Bean> list = new ArrayList<>();
    private Context context;

    public SingInSubItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    private int dayPosition=0;
    /**
     * A null list keeps the current rows and skips the refresh. dayPosition is stored in either case.
     */
    public void setData(List<QiandaoDaskListBean.DataBean.Day0Bean> list,int dayPosition) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
        this.dayPosition=dayPosition;
    }


    @Override
    public int getCount() {
        // The row count is the size of the copy, so an empty or never-set list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count return null instead of throwing.
        return (position < getCount() && list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse. In that case the layout is inflated
        // and its child lookups are done once. Recycled rows get their holder back from the tag
        // and skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dask_qiandao_item_item, null);
            holder = new ViewHolder();
            holder.dask_item_icon = view.findViewById(R.id.dask_item_icon);
            holder.dask_item_name = view.findViewById(R.id.dask_item_name);
            holder.dask_item_award = view.findViewById(R.id.dask_item_award);
            holder.liner = view.findViewById(R.id.liner);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final QiandaoDaskListBean.DataBean.Day0Bean item = list.get(position);
        // A null item leaves the row with whatever a recycled view last showed.
        if (item != null) {
            GlideImageLoader.getInstance().loadImage(parent.getContext(), item.getAppIconUrl(), holder.dask_item_icon);
            holder.dask_item_name.setText(item.getAppName());
            // The award gets a plus sign in front, so an award of 5 reads "+5".
            holder.dask_item_award.setText("+" + item.getAward());

        }
        return view;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row needs no further lookups.
     */
    static class ViewHolder {
        private ImageView dask_item_icon;
        private TextView dask_item_name;
        private TextView dask_item_award;
        private LinearLayout liner;
    }
}
