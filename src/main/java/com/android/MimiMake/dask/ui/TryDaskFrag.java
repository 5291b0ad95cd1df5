/*
 * Shows a paged list of trial tasks with an advertising header. onResume clears the list,
 * registers a receiver for UPDATA_SHIWAN_LIST and requests the ad list. When that request
 * finishes, successfully or not, ShiwanPresenter loads page 1. loadSuccess keeps a placeholder
 * item at index 0 for the header and appends each page after it. Taps on a task open its detail
 * screen only while tasks remain, and taps on a header ad follow its jump URL.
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

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dask.adapter.TryDaskHeaderAndFooterAdapter;
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;
import com.android.MimiMake.dask.presenter.ShiwanPresenter;
import com.android.MimiMake.dask.ui.daskAct.ShiWanDaskDetail;
import com.android.MimiMake.dask.view.ShiwanView;
import com.android.MimiMake.request.SubAdlistRequest;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 试玩任务Frag
 */
public class TryDaskFrag extends SwipeFragment  implements ShiwanView {
    /**
     * Once a page has loaded, index 0 holds an empty placeholder item for the header row, and
     * tasks follow it.
     */
    private ArrayList<ShiwanDaskListItemBean.DataBean.ListBean> list = new ArrayList<>();
    List<ShiwanDaskListItemBean.DataBean.ListBean> lastPage;
    private TryDaskHeaderAndFooterAdapter tryAdapter;
    private boolean isMoreData = false;
    private int page = 1;
    private ShiwanPresenter presenter;
    private MyBroadReciver reciver = null;
    /**
     * Last non-null ad response. An ad error keeps the previous value.
     */
    private HomeAdvertisingBean homeAdvertisingBean;
    public static TryDaskFrag newInstance() {
        return new TryDaskFrag();
    }

    @Override
    protected void initView() {
        super.initView();
        reciver = new MyBroadReciver();

        tryAdapter = new TryDaskHeaderAndFooterAdapter(getActivity());
        housingList.setAdapter(tryAdapter);
        tryAdapter.setOnItemClickListener(new TryDaskHeaderAndFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ShiwanDaskListItemBean.DataBean.ListBean data, int position) {
                // The item is looked up in list by position; the data argument is not used. An
                // item with 0 or fewer remaining shows the "all claimed" toast instead.
                ShiwanDaskListItemBean.DataBean.ListBean item = list.get(position);
                if(item != null && item.getRemaining() > 0 ){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", item);
                    APPManager.getInstance().showActivity(getActivity(), ShiWanDaskDetail.class, bundle);
                }else{
                    ToastUtil.showToastCenter("任务已经被领光了，\n正在补充中...");
                }
            }
        });

        tryAdapter.setHeadOnItemClickListener(new TryDaskHeaderAndFooterAdapter.HeadOnItemClickListener() {
                @Override
                public void onItemClick(HomeAdvertisingBean.DataBean.AdListBean bean, int position) {
                        // Each header ad opens whatever its jump URL points to, through
                        // jumpActivity.
                        jumpActivity(bean.getJump_url());
                }
    });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested here directly. Page 1 is loaded from the ad request's callbacks in
        // getAdlist.
        list.clear();
        page = 1;
        if (tryAdapter !=  null){
            tryAdapter.notifyDataSetChanged();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonConfig.UPDATA_SHIWAN_LIST);
        getActivity().registerReceiver(reciver, intentFilter);
        getAdlist();
    }

    /**
     * Creates the presenter the first time it is needed and returns the same one afterwards.
     */
    private ShiwanPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ShiwanPresenter(this);
        }
        return presenter;
    }

    private void getAdlist(){
        SubAdlistRequest request =  new SubAdlistRequest();
        request.type = "110";
        // Both callbacks load page 1, so a failed ad request only leaves out new header data and
        // never holds back the task list.
        request.postRequestNoLoading(new BaseResponseHandler<HomeAdvertisingBean>() {
            @Override
            public void onSuccess(HomeAdvertisingBean data) {
                if (data != null) {
                    homeAdvertisingBean = data;
                }
                getPresenter().getShiwanList(1);
            }
            @Override
            public void onError() {
                getPresenter().getShiwanList(1);
            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
        try {
            getActivity().unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdataList(){
        // The list starts again from page 1, as on a pull from the top.
        if (presenter == null) presenter = new ShiwanPresenter(this);
        list.clear();
        page = 1;
        presenter.getShiwanList(page);
    }

    @Override
    protected void onVisible() {
        isonVisible = true;
    }

    @Override
    protected void onInvisible() {
        isonVisible = false;

    }

    private boolean isonVisible = false;

    /**
     * Requests page 1 only while visible, but does not reset page.
     */
    public void onrestart(){
        if (isonVisible){
            if (presenter == null) presenter = new ShiwanPresenter(this);
            list.clear();
            presenter.getShiwanList(1);
        }
    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
        // Clearing list means the next loadSuccess adds the header placeholder again.
        list.clear();
        page = 1;
        // The presenter may not exist yet while the onResume ad request is under way.
        getPresenter().getShiwanList(page,false);
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
        // Example: with page 2 and more data reported, this requests page 3. The presenter must
        // already exist from an earlier load.
        if (isMoreData) {
            page++;
            presenter.getShiwanList(page,false);
        } else {
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    @Override
    public void loadSuccess(List<ShiwanDaskListItemBean.DataBean.ListBean> items) {
        // Example: an empty list and a first page of 10 items become placeholder plus 10, size 11.
        // A later page of 5 makes it 16.
        swipeLayout.setRefreshing(false);

        // placeholder item at position 0 for the header, once: a later page only appends
        ShiwanDaskListItemBean.DataBean.ListBean placeholder = new ShiwanDaskListItemBean.DataBean.ListBean();
        if (list.isEmpty()) list.add(0,placeholder);
        if (homeAdvertisingBean != null && homeAdvertisingBean.getData() != null) {
            tryAdapter.setHeadData(homeAdvertisingBean.getData().getAdList());
        }
        // An empty later page (after an exactly full one) leaves the list as it is.
        if (items != null && (items.size() > 0 || list.size() == 1)) {
            // An empty first page turns pull-to-refresh off. A non-empty page turns it back on.
            if (items.size() == 0) {
                // For an empty first page the list becomes two placeholders, size 2.
                list.add(0,placeholder);
                swipeLayout.setEnabled(false);
            } else{
                swipeLayout.setEnabled(true);
            }
            this.lastPage = items;
            list.addAll(items);
            // The adapter receives the whole list, placeholder included, together with the page
            // that just arrived.
            tryAdapter.setData(list,items);
            tryAdapter.notifyDataSetChanged();
            // Here list always holds at least the placeholder, so the recycler is shown and the
            // no-data panel is hidden.
            if (list.size() > 0) {
                housingList.setVisibility(View.VISIBLE);
            } else {
                housingList.setVisibility(View.GONE);
            }
            setNoDataLiner(list.size() > 0);
        }
    }

    @Override
    public void isShowMore(boolean isMoreData) {
        this.isMoreData = isMoreData;
    }

    @Override
    public void showFailure() {
        swipeLayout.setRefreshing(false);
        // a failed further page is asked for again by the next pull from the bottom
        if (page > 1) page--;
        // Example: if page 3 fails, page goes back to 2, so the next pull asks for 3 again.
        ToastUtil.showToast("网络错误");
    }

    /**
     * Inner class so that onReceive can call this fragment's UpdataList.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonConfig.UPDATA_SHIWAN_LIST)) {
               UpdataList();
            }
        }
    }

}
