/*
 * Shows a paged list of screenshot tasks that JietuPresenter loads. The presenter reports back
 * through loadSuccess, loadonInvisible, isShowMore and showFailure. onResume clears the list,
 * requests page 1 and registers a receiver that reloads on UPDATA_JIETU_LIST; onPause unregisters
 * it. A pull from the top restarts at page 1, and a pull from the bottom asks for page + 1 only
 * while the presenter last reported more data. Only items of type 11, 21, 22, 23 or 31 are kept. A
 * tap opens one of two detail screens chosen by that type.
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
import com.android.MimiMake.dask.adapter.JietuDaskAdapter;
import com.android.MimiMake.dask.data.JietuDaskListBean;
import com.android.MimiMake.dask.presenter.JietuPresenter;
import com.android.MimiMake.dask.ui.daskAct.JTJieTuDaskDetail;
import com.android.MimiMake.dask.ui.daskAct.JietuPhotoDaskDetail;
import com.android.MimiMake.dask.view.JietuListView;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图任务Frag
 */
public class JieTuDaskFrag extends SwipeFragment implements JietuListView{
    /**
     * Rows the adapter is built over. The click handler reads items from here by position, so it
     * must match what is on screen.
     */
    private ArrayList<JietuDaskListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Most recent non-null page from the presenter, kept whether or not it was shown.
     */
    List<JietuDaskListBean.DataBean.ListBean> lastPage;
    private JietuDaskAdapter adapter;
    /**
     * Set by the presenter through isShowMore. While false, a pull from the bottom only shows the
     * "all loaded" toast.
     */
    private boolean isMoreData = false;
    /**
     * One-based page counter. Reloads reset it to 1, load-more raises it and a failure lowers it
     * again.
     */
    private int page = 1;
    private JietuPresenter presenter;
    private MyBroadReciver reciver = null;

    public static JieTuDaskFrag newInstance() {
        return new JieTuDaskFrag();
    }

    @Override
    protected void initView() {
        super.initView();
        reciver = new MyBroadReciver();
        // The adapter gets the same list that setDataAdapter appends to, with state 0.
        adapter = new JietuDaskAdapter(housingList, list, R.layout.dask_item);
        adapter.setState(0);
        housingList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {

                // The item is taken from list by position; the data argument is not used.
                JietuDaskListBean.DataBean.ListBean  listBean = list.get(position);
                if (listBean != null){
                    // Every tapped item is saved under "JTJieTuDaskDetail" before the type check,
                    // even one that opens no screen.
                    SPUtils.saveProduct(getContext(),"JTJieTuDaskDetail",listBean);
                    // Types 21, 22 and 23 open the photo detail screen. Types 31 and 11 open the
                    // other detail screen in the next block, so each kept type reaches exactly one
                    // screen.
                    if(listBean.getJietu_type() == 21 || listBean.getJietu_type() == 22 || listBean.getJietu_type() == 23 ){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        APPManager.getInstance().showActivity(getActivity(), JietuPhotoDaskDetail.class, bundle);
                    }
                    if(listBean.getJietu_type() == 31  || listBean.getJietu_type() == 11 ){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        APPManager.getInstance().showActivity(getActivity(), JTJieTuDaskDetail.class, bundle);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and redrawn first so old rows are gone before page 1 comes back.
        list.clear();
        if (adapter !=  null){
            adapter.notifyDataSetChanged();
        }
        // The presenter is created on first use; several entry points repeat this check because
        // any of them may run first.
        if (presenter == null) presenter = new JietuPresenter(this);
        list.clear();
        page = 1;
        presenter.getJietuList(1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonConfig.UPDATA_JIETU_LIST);
        // Any UPDATA_JIETU_LIST broadcast reloads the list through UpdataList. The receiver is
        // unregistered in onPause.
        getActivity().registerReceiver(reciver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An exception from unregistering is printed rather than thrown, so pausing continues even
        // if the receiver is not registered.
        try {
            getActivity().unregisterReceiver(reciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the list from page 1.
     */
    public void UpdataList(){
        if (presenter == null) presenter = new JietuPresenter(this);
        list.clear();
        page = 1;
        presenter.getJietuList(page);
    }

    @Override
    protected void onVisible() {
        isonVisible = true;
    }

    @Override
    protected void onInvisible() {
        // The first time the fragment is hidden, it only makes sure the presenter exists; it does
        // not load anything.
        if (first){
            first = false;
            if (presenter == null) presenter = new JietuPresenter(this);
        }

        isonVisible = false;

    }

    boolean first = true;
    private boolean isonVisible = false;

    /**
     * Reloads page 1 only while the fragment is marked visible by setUserVisibleHint.
     */
    public void onrestart(){
        if (isonVisible){
            list.clear();

            if (presenter == null) presenter = new JietuPresenter(this);
            presenter.getJietuList(1);
        }
    }


    @Override
    protected void setRefresh() {
        super.setRefresh();
        // Unlike the one-argument call in onResume, refresh and load-more use the three-argument
        // form with false and true.
        page = 1;
        list.clear();
        presenter.getJietuList(page,false,true);
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
        // Example: with page 2 and more data reported, the next pull requests page 3.
        if (isMoreData) {
            page++;
            presenter.getJietuList(page,false,true);
        } else {
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    /**
     * Appends only the items of a known type to list and does not replace it, so callers clear
     * list before a page-1 load. Example: a page of types [11, 40, null, 22] adds the 11 and 22
     * items.
     */
    private void setDataAdapter(List<JietuDaskListBean.DataBean.ListBean> items) {
        List<JietuDaskListBean.DataBean.ListBean> knownTypeItems =  new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JietuDaskListBean.DataBean.ListBean listBean = items.get(i);
            if (listBean != null){
                if(listBean.getJietu_type() == 31 || listBean.getJietu_type() == 11
                        || listBean.getJietu_type() == 21 || listBean.getJietu_type() == 22
                        || listBean.getJietu_type() == 23 ){
                    knownTypeItems.add(listBean);
                }
            }
        }
        list.addAll(knownTypeItems);
        // The recycler is hidden when nothing was kept, and setNoDataLiner(false) then shows the
        // no-data panel.
        if (list.size() > 0) {
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            housingList.setVisibility(View.GONE);
        }
        setNoDataLiner(list.size() > 0);

    }

    @Override
    public void loadSuccess(List<JietuDaskListBean.DataBean.ListBean> items) {
        // The spinner stops for every result. A null page changes neither list nor visibility.
        swipeLayout.setRefreshing(false);
        if (items != null) {
            this.lastPage = items;
            setDataAdapter(items);
        }
    }

    @Override
    public void loadonInvisible(List<JietuDaskListBean.DataBean.ListBean> items) {
        swipeLayout.setRefreshing(false);
        if (items != null) {
            this.lastPage = items;
        }
    }

    @Override
    public void isShowMore(boolean isMoreData) {
        this.isMoreData = isMoreData;
    }

    @Override
    public void showFailure() {
        // Example: if page 3 fails, page goes back to 2, so the next pull asks for 3 again.
        swipeLayout.setRefreshing(false);
        // a failed further page is asked for again by the next pull from the bottom
        if (page > 1) page--;
        ToastUtil.showToast("网络错误");
    }

    /**
     * Inner class so that onReceive can call this fragment's UpdataList directly.
     */
    class MyBroadReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CommonConfig.UPDATA_JIETU_LIST)) {
               UpdataList();
            }
        }
    }

}
