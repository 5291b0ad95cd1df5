/*
 * Shows sign-in tasks as two groups, built from the day_0 and day_1 lists of a single
 * QiandaoPresenter result. There is no paging, so pull-to-refresh is turned off and the refresh
 * and load-more hooks do nothing beyond the base class. onResume clears the list, requests the
 * data and registers a receiver that reloads on UPDATA_QIANDAO_LIST; onPause unregisters it.
 * loadSuccess rebuilds both groups from the result and switches between the list and the no-data
 * panel.
 */
package com.android.MimiMake.dask.ui;

import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.adapter.SingInDaskAdapter;
import com.android.MimiMake.dask.data.QiandaoDaskListBean;
import com.android.MimiMake.dask.presenter.QiandaoPresenter;
import com.android.MimiMake.dask.ui.daskAct.QianDaoDaskDetail;
import com.android.MimiMake.dask.view.QianDaoListView;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到任务Frag
 */
public class SingInDaskFrag extends SwipeFragment implements QianDaoListView {
    /**
     * Once data has loaded, holds exactly two groups: index 0 copied from day_0 and index 1 from
     * day_1. Either may be empty.
     */
    private ArrayList<List<QiandaoDaskListBean.DataBean.Day0Bean>> list = new ArrayList<>();
    /**
     * Most recent non-null result, kept whether or not it was shown.
     */
    QiandaoDaskListBean.DataBean lastData;
    private SingInDaskAdapter adapter;
    private boolean isMoreData = false;
    private int page = 1;
    private QiandaoPresenter presenter;
    private MyBroadReciver reciver = null;

    public static SingInDaskFrag newInstance() {
        return new SingInDaskFrag();
    }

    @Override
    protected void initView() {
        super.initView();
        reciver = new MyBroadReciver();
        // Pull gestures are disabled because the whole list comes from one request.
        swipeLayout.setEnabled(false);
        adapter = new SingInDaskAdapter(housingList, list, R.layout.dask_qiandao_item);
        adapter.setState(0);
        housingList.setAdapter(adapter);
        // The adapter hands over the tapped item itself, so no position lookup into list is
        // needed.
        adapter.setOnItemClick(new SingInDaskAdapter.OnItemClick() {
            @Override
            public void onItemClick(QiandaoDaskListBean.DataBean.Day0Bean data) {
                if (data != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", data);
                    APPManager.getInstance().showActivity(getActivity(), QianDaoDaskDetail.class, bundle);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and redrawn before the reload so stale groups do not stay on screen.
        list.clear();
        if (adapter !=  null){
            adapter.notifyDataSetChanged();
        }
        if (presenter == null) presenter = new QiandaoPresenter(this);
        presenter.getQianDaoList();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonConfig.UPDATA_QIANDAO_LIST);
        // Any UPDATA_QIANDAO_LIST broadcast reloads through UpdataList until onPause unregisters
        // the receiver.
        getActivity().registerReceiver(reciver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An exception from unregistering is printed rather than thrown.
        try {
            getActivity().unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the groups and requests the whole sign-in data again. The broadcast receiver calls
     * it.
     */
    public void UpdataList() {
        if (presenter == null) presenter = new QiandaoPresenter(this);
        list.clear();
        presenter.getQianDaoList();
    }

    @Override
    protected void onVisible() {
        isonVisible = true;
    }

    @Override
    protected void onInvisible() {
        // Only clears the first-time flag; nothing is loaded here.
        if (first) {
            first = false;
        }

        isonVisible = false;

    }

    boolean first = true;
    private boolean isonVisible = false;

    /**
     * Requests the data again only while the fragment is marked visible. The groups are rebuilt
     * when loadSuccess arrives.
     */
    public void onrestart() {
        if (isonVisible) {
            if (presenter == null) presenter = new QiandaoPresenter(this);
            presenter.getQianDaoList();
        }
    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();

    }

    /**
     * Clears list and rebuilds both groups, so repeated results never stack. Example: day_0 with 2
     * items and an empty day_1 gives [[a, b], []], and the list is shown.
     */
    private void setDataAdapter(QiandaoDaskListBean.DataBean data) {

        list.clear();
        List<QiandaoDaskListBean.DataBean.Day0Bean> day0BeanList = new ArrayList<>();
        for (int i = 0; i < data.getDay_0().size(); i++) {
            day0BeanList.add(data.getDay_0().get(i));
        }
        list.add(day0BeanList);

        List<QiandaoDaskListBean.DataBean.Day0Bean> day1BeanList = new ArrayList<>();
        for (int i = 0; i < data.getDay_1().size(); i++) {
            day1BeanList.add(data.getDay_1().get(i));
        }
        list.add(day1BeanList);

        // The recycler is hidden only when both groups are empty, and the no-data panel is then
        // shown.
        if (day0BeanList.size() > 0 || day1BeanList.size() > 0) {
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            housingList.setVisibility(View.GONE);
        }
        setNoDataLiner(day0BeanList.size() > 0 || day1BeanList.size() > 0);

    }

    @Override
    public void loadSuccess(QiandaoDaskListBean.DataBean data) {
        // A null result leaves the current groups and visibility as they are.
        swipeLayout.setRefreshing(false);
        if (data != null) {
            this.lastData = data;
            setDataAdapter(data);
        }
    }

    @Override
    public void loadonInvisible(QiandaoDaskListBean.DataBean data) {
        // Keeps the result without rebuilding the groups or touching the spinner.
        if (data != null) {
            this.lastData = data;
        }
    }

    @Override
    public void showFailure() {
        swipeLayout.setRefreshing(false);
        ToastUtil.showToast("网络错误");
    }

    /**
     * Inner class so that onReceive can reach this fragment's UpdataList.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonConfig.UPDATA_QIANDAO_LIST)) {
                UpdataList();
            }
        }
    }
}
