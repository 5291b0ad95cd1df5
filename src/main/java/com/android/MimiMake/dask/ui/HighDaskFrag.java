/*
 * Shows a paged, pull-to-refresh list fetched through GaoePresenter, keeping only items whose
 * jietu_type is 11, 21, 22, 23 or 31, and opens one of two detail screens on tap. Reloads from
 * onResume, pull-down refresh, the broadcast receiver and onrestart empty the shared list and ask
 * for page 1. LoadMoreData asks for the next page only after isShowMore has reported more data.
 * Replies come back through loadSuccess, which appends the filtered page, while showFailure rolls
 * the page counter back.
 */
package com.android.MimiMake.dask.ui;

import android.Utlis.SPUtils;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.baseAdapter.BRecyclerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.adapter.GaoeDaskAdapter;
import com.android.MimiMake.dask.data.GaoeDaskListBean;
import com.android.MimiMake.dask.presenter.GaoePresenter;
import com.android.MimiMake.dask.ui.daskAct.GaoeJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.GaoePhotoDaskDetail;
import com.android.MimiMake.dask.view.GaoeListView;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 高额
 */

public class HighDaskFrag extends SwipeFragment implements GaoeListView {

    /**
     * Created lazily by whichever of UpdataList, onInvisible, onrestart or onResume needs it
     * first.
     */
    private GaoePresenter presenter;
    private GaoeDaskAdapter adapter;
    /**
     * This list is shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<GaoeDaskListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set only by isShowMore; until the presenter reports more pages, LoadMoreData refuses to
     * fetch.
     */
    private boolean isMoreData = false;
    /**
     * Number of the last page asked for; reset to 1 on every full reload, raised by LoadMoreData
     * and lowered again by showFailure.
     */
    private int page = 1;
    /**
     * Built in initView and registered in onResume with a filter for UPDATA_GAOE_LIST.
     */
    private HighDaskFrag.MyBroadReciver reciver = null;

    List<GaoeDaskListBean.DataBean.ListBean> lastPage;


    public static HighDaskFrag newInstance() {
        return new HighDaskFrag();
    }
    /**
     * Called from the broadcast receiver. The list starts again from page 1.
     */
    public void UpdataList() {
        if (presenter == null) {
            presenter = new GaoePresenter(this);
        }
        // Clearing first makes the reply replace the rows rather than extend them, since
        // setDataAdapter only appends.
        list.clear();
        page = 1;
        presenter.getGaoeList(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps such a pause from crashing.
        try {
            getActivity().unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets onInvisible create the presenter only on its first call.
     */
    boolean first = true;
    /**
     * Set by onVisible and cleared by onInvisible; onrestart reloads only while it is true.
     */
    private boolean isonVisible = false;

    @Override
    protected void onVisible() {
        isonVisible = true;
    }

    @Override
    protected void onInvisible() {
        if (first) {
            first = false;
            if (presenter == null) {
                presenter = new GaoePresenter(this);
            }
        }
        isonVisible = false;
    }

    /**
     * Reloads page 1 into an emptied list, but only while the tab is visible.
     */
    public void onrestart() {
        if (isonVisible) {
            list.clear();
            if (presenter == null) {
                presenter = new GaoePresenter(this);
            }
            presenter.getGaoeList(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter holds this same list, so it is notified right after clearing to keep its
        // item count matched to the now empty list.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (presenter == null) {
            presenter = new GaoePresenter(this);
        }
        // Back to 1 so that a later LoadMoreData continues with page 2.
        page = 1;
        presenter.getGaoeList(1);
        // Paired with the unregister in onPause, so each resume registers the receiver anew.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonConfig.UPDATA_GAOE_LIST);
        getActivity().registerReceiver(reciver, filter);

    }

    @Override
    protected void initView() {
        super.initView();
        reciver = new HighDaskFrag.MyBroadReciver();
        // The adapter gets the very list that setDataAdapter fills, so the position handed to the
        // click listener indexes this list directly.
        adapter = new GaoeDaskAdapter(housingList, list, R.layout.dask_item);
        adapter.setState(0);
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                GaoeDaskListBean.DataBean.ListBean listBean = list.get(position);
                // An item with remaining at or below zero, e.g. 0 left, only shows a toast and
                // opens nothing.
                if (listBean == null || listBean.getRemaining() <= 0) {
                    ToastUtil.showToastCenter("任务已经被领光了，\n正在补充中...");
                    return;
                }
                // The tapped item is stored through SPUtils under the key GaoeJieTuDaskDetail
                // before either screen opens.
                SPUtils.saveProduct(getContext(), "GaoeJieTuDaskDetail", listBean);
                // Types 21, 22 and 23 open GaoePhotoDaskDetail, and 31 and 11 open
                // GaoeJieTuDaskDetail. The two sets do not overlap, so at most one screen starts,
                // and because setDataAdapter admits only these five types, every listed item opens
                // one.
                if(listBean.getJietu_type()==21||listBean.getJietu_type()==22||listBean.getJietu_type()==23) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean",listBean);
                    APPManager.getInstance().showActivity(getActivity(), GaoePhotoDaskDetail.class,bundle);
                }
                if(listBean.getJietu_type()==31||listBean.getJietu_type()==11) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean",listBean);
                    APPManager.getInstance().showActivity(getActivity(), GaoeJieTuDaskDetail.class, bundle);
                }
            }
        });
    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
        // Same reset as UpdataList, but through the three-argument getGaoeList that LoadMoreData
        // also uses.
        list.clear();
        page = 1;
        presenter.getGaoeList(page, false, true);
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
        // isMoreData holds the last isShowMore answer; e.g. after page 2 reports more data, this
        // asks for page 3.
        if (isMoreData) {
            page++;
            presenter.getGaoeList(page, false, true);
        } else {
            // With no more pages no request goes out, so the spinner has to be stopped here.
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    @Override
    public void loadSuccess(List<GaoeDaskListBean.DataBean.ListBean> list) {
        // The spinner stops on every reply; a null list adds nothing and leaves the screen
        // unchanged.
        swipeLayout.setRefreshing(false);
        if (list != null) {
            this.lastPage=list;
            setDataAdapter(list);

        }
    }
    private void setDataAdapter(List<GaoeDaskListBean.DataBean.ListBean> list) {
        List<GaoeDaskListBean.DataBean.ListBean> knownTypeItems = new ArrayList<>();

        // 只保留已知的截图类型
        for (int i = 0; i < list.size(); i++) {
            GaoeDaskListBean.DataBean.ListBean listBean = list.get(i);
            // Null entries and any other type are dropped, e.g. a page with types 11, 40, 21 and a
            // null adds two items.
            if (listBean != null && (listBean.getJietu_type()==31||listBean.getJietu_type()==11
                    ||listBean.getJietu_type()==21|| listBean.getJietu_type()==22 || listBean.getJietu_type()==23)) {
                knownTypeItems.add(listBean);
            }
        }
        // Items are appended, so right after a reset to page 1 the list holds only this reply, and
        // later pages add to it.
        this.list.addAll(knownTypeItems);

        // Visibility follows the whole accumulated list, not this page, so an empty further page
        // leaves earlier rows showing.
        if (this.list.size() > 0) {
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            housingList.setVisibility(View.GONE);
        }
        // Receives true when at least one item is listed.
        setNoDataLiner(this.list.size() > 0);
    }

    //    高额
    @Override
    public void loadonInvisible(List<GaoeDaskListBean.DataBean.ListBean> list) {
        // Unlike loadSuccess, this only remembers the reply in lastPage and adds nothing to the
        // list or the screen.
        if (list != null) {
            this.lastPage=list;
        }
    }

    @Override
    public void isShowMore(boolean isShowMore) {
        swipeLayout.setRefreshing(false);
        // The stored flag gates the next LoadMoreData call.
        this.isMoreData = isShowMore;
    }

    @Override
    public void showFailure() {
        swipeLayout.setRefreshing(false);
        // a failed further page is asked for again by the next pull from the bottom
        if (page > 1) page--;
        ToastUtil.showToast("网络错误");
    }

    /**
     * Receiver for UPDATA_GAOE_LIST. A matching action reloads through UpdataList.
     */
    class MyBroadReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onResume already limits deliveries to this action; the
            // check repeats that rule here.
            if (intent.getAction().equals(CommonConfig.UPDATA_GAOE_LIST)) {
                UpdataList();
            }
        }
    }
}
