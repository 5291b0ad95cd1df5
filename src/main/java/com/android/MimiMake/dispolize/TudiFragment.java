/*
 * Keeps the getPupilList result cached in dataBean and rebuilds the shown rows from it each time
 * the fragment becomes visible. While hidden, onInvisible requests with false, and loadonInvisible
 * stores a non-null result without touching the screen. A visible request with true ends in
 * loadSuccess, which caches the result, appends it to list and sets the empty-state text. The
 * adapter receives list at construction, and the class only clears and refills it, never reassigns
 * it. A failure changes neither the cache nor the rows.
 */
package com.android.MimiMake.dispolize;

import android.baseAdapter.BRecyclerAdapter;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.adapter.TuDiTuSunAdapter;
import com.android.MimiMake.dask.ui.SwipeFragment;
import com.android.MimiMake.dispolize.data.PupliListBean;
import com.android.MimiMake.dispolize.persenter.MentorPupDisciplePersenter;
import com.android.MimiMake.dispolize.view.MentorPupDiscipleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list from getPupilList, loaded on visibility rather than by pull-to-refresh.
 */
public class TudiFragment extends SwipeFragment implements MentorPupDiscipleView {


    private MentorPupDisciplePersenter persenter;
    private TuDiTuSunAdapter adapter;
    private ArrayList<PupliListBean.DataBean> list = new ArrayList<>();
    List<PupliListBean.DataBean> dataBean;
    boolean first = true;

    @Override
    protected void initView() {
        super.initView();
        swipeLayout.setEnabled(false);
        adapter = new TuDiTuSunAdapter(housingList, list, R.layout.tudi_tusun_item);
        adapter.setState(0);
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {


            }
        });


    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
    }

    @Override
    protected void onVisible() {
        if (persenter == null) {
            persenter = new MentorPupDisciplePersenter(this);
        }
        // Clearing before refilling from the cache keeps a second visit from doubling the rows: a
        // cache of 4 shows 4 rows every time.
        list.clear();

        if (dataBean == null) {
            persenter.getPupilList(true);
        } else {
            setDataAdapter(dataBean);
            // The flag passed is whether any rows exist; with an empty cache it is false and the
            // empty-state text below applies.
            setNoDataLiner(list.size() > 0);
            setTextView("还没有徒弟，赶紧去招收，成抢红包高手吧>>>");
        }
    }

    @Override
    protected void onInvisible() {
        // A request is sent only while no list is cached, so after any result arrives this method
        // sends no further requests.
        if (first) {
            if (persenter == null) {
                persenter = new MentorPupDisciplePersenter(this);
            }
            if (dataBean == null) {
                persenter.getPupilList(false);
            }
        }
    }

    private void setDataAdapter(List<PupliListBean.DataBean> bean) {
        // This appends, so correctness depends on onVisible's clear; with zero items the
        // RecyclerView is hidden and the adapter is not notified.
        list.addAll(bean);
        if (list.size() > 0) {
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            housingList.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSuccess(List<PupliListBean.DataBean> bean) {
        swipeLayout.setRefreshing(false);
        // A null result leaves both the cache and the rows unchanged, but the empty-state view is
        // still refreshed below.
        if (bean != null) {
            this.dataBean = bean;
            setDataAdapter(bean);
        }
        setNoDataLiner(list.size() > 0);
        setTextView("还没有徒弟，赶紧去招收，成抢红包高手吧>>>");
    }

    @Override
    public void loadonInvisible(List<PupliListBean.DataBean> bean) {
        if (bean != null) {
            this.dataBean = bean;
        }
    }

    @Override
    public void showFailure() {
        // The spinner is stopped and the current rows are kept; nothing is retried here.
        swipeLayout.setRefreshing(false);
        setNoDataLiner(list.size() > 0);
        setTextView("还没有徒弟，赶紧去招收，成抢红包高手吧>>>");
    }
}
