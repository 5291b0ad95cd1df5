/*
 * Binds rows of people through a pull-up list adapter's convert callback. For each non-null item
 * it loads the avatar from its URL, falling back to a default icon. It then sets the user ID line,
 * the total income and the formatted create time.
 */
package com.android.MimiMake.dask.adapter;

import android.Utlis.StringTools;
import android.baseAdapter.BasePullUpRecyclerAdapter;
import android.baseAdapter.RecyclerHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.data.PupliListBean;

import java.util.Collection;

public class TuDiTuSunAdapter extends BasePullUpRecyclerAdapter<PupliListBean.DataBean> {
    final LayoutInflater mInflater;

    public TuDiTuSunAdapter(RecyclerView recyclerView, Collection<PupliListBean.DataBean> datas, int layoutId) {
        super(recyclerView, datas, layoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public void convert(RecyclerHolder bindViewHodler, final PupliListBean.DataBean item, int pos) {
        if (item != null) {
            bindViewHodler.setImageByUrl(cxt, R.id.icon, item.getHead_img_url(), R.drawable.mine_icon,false);
            // Both branches write the same text, so a UID of 1024 shows "ID:1024" whether or not
            // the nickname is empty.
            if (!StringTools.isEmpty(item.getNick_name())) {
                bindViewHodler.setText(R.id.user_id, "ID:" + item.getUID());
            } else {
                bindViewHodler.setText(R.id.user_id, "ID:" + item.getUID());
            }
            // Total income follows a fixed label. The create time is passed through formatDate,
            // and the empty string forces the result to text.
            bindViewHodler.setText(R.id.tv_sub, "累计收入:" + item.getTotal_income()).setText(R.id.time, "" + StringTools.formatDate(item.getCreate_time()));

        }

    }
}
