/*
 * Binds trial-task rows for a pull-up list adapter that supplies the holder and the context. For
 * each non-null item, convert loads the icon by URL with a default drawable and sets the name, the
 * remaining count and the award. It then shows or hides two badges from the item's flags.
 */
package com.android.MimiMake.dask.adapter;

import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;

import java.util.Collection;

public class TryDaskAdapter extends BasePullUpRecyclerAdapter<ShiwanDaskListItemBean.DataBean.ListBean> {
    final LayoutInflater mInflater;


    public TryDaskAdapter(RecyclerView recyclerView, Collection<ShiwanDaskListItemBean.DataBean.ListBean> datas, int layoutId) {
        super(recyclerView, datas, layoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder bindViewHodler, final ShiwanDaskListItemBean.DataBean.ListBean item, int pos) {
        if (item != null) {
            bindViewHodler.setImageByUrl(cxt, R.id.dask_item_icon, item.getAppIconUrl(), R.drawable.dask_item_default,false);
            // The remaining count sits between two fixed labels, so 3 gives "剩余3份". The award is
            // prefixed with a plus sign.
            bindViewHodler.setText(R.id.dask_item_name, item.getAppName())
                    .setText(R.id.dask_item_num, "剩余" + item.getRemaining() + "份")
                    .setText(R.id.dask_item_award, "+" + item.getAward());
            // Each badge is set in both states, so a recycled holder never keeps a badge from its
            // last item. GONE also frees the badge's space.
            bindViewHodler.getView(R.id.dask_item_isjietu).setVisibility(item.isIsJieTu() ? View.VISIBLE : View.GONE);
            bindViewHodler.getView(R.id.dask_item_isqiandao).setVisibility(item.isIsQianDao() ? View.VISIBLE : View.GONE);

        }

    }
}
