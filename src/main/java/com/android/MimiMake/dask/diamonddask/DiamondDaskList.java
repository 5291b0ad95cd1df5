/*
 * Activity that shows a paged, pull-to-refresh list of tasks with a header of ads. onCreate binds
 * the views and sets up the RecyclerView and adapter, then fetches the ads; whether that request
 * succeeds or fails, it creates the presenter and asks for page 1. The presenter reports back
 * through loadSuccess, isShowMore and showFailure, which update the shared list, the page counter
 * and the more-data flag. A pull from the top clears the list and starts again at page 1; a pull
 * from the bottom asks for the next page only while the presenter reports more data.
 */
package com.android.MimiMake.dask.diamonddask;

import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.adapter.HeaderAndFooterAdapter;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.dask.presenter.DiamondDaskListPresenter;
import com.android.MimiMake.dask.view.DiamondDaskListView;
import com.android.MimiMake.dask.widget.DividerItem;
import com.android.MimiMake.main.NewWebViewActivity;
import com.android.MimiMake.request.SubAdlistRequest;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;

import java.util.ArrayList;
import java.util.List;

public class DiamondDaskList extends BaseNetWorkActivity implements SwipeRefreshLayout.OnRefreshListener, DiamondDaskListView {

    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.liner_no)
    LinearLayout linerNo;
    @Bind(R.id.housing_list)
    RecyclerView housingList;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    private HeaderAndFooterAdapter adapter;
    private DiamondDaskListPresenter presenter;
    /**
     * Header ad data; it stays null unless the ad request succeeds with a non-null result.
     */
    private HomeAdvertisingBean homeAdvertisingBean;
    /**
     * Gathers every loaded page. Once anything has loaded, index 0 holds an empty placeholder
     * item, so real tasks start at index 1.
     */
    private List<DiamondListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Set only through isShowMore. Until the presenter first reports, a bottom pull only shows the
     * end-of-list toast.
     */
    private boolean isMoreData = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_list);
        ButterKnife.bind(this);
        initView();
        getAdlist();
    }

    private void getAdlist() {
        SubAdlistRequest adlistRequest = new SubAdlistRequest();
        adlistRequest.type = "101";
        // Both outcomes go on to load page 1, so a failed ad request loses only the header, not
        // the list.
        adlistRequest.postRequestNoLoading(new BaseResponseHandler<HomeAdvertisingBean>() {
            @Override
            public void onSuccess(HomeAdvertisingBean homeAdvertisingBean) {
                if (homeAdvertisingBean != null) {
                    DiamondDaskList.this.homeAdvertisingBean = homeAdvertisingBean;
                }
                getPresenter();
                // The first load passes true, while refresh and load-more pass false.
                presenter.getDiamondList(page, true);
            }

            @Override
            public void onError() {
                getPresenter();
                presenter.getDiamondList(page, true);
            }
        });
    }

    /**
     * Creates the presenter lazily with this activity as its view, so repeated calls share one
     * instance.
     */
    private DiamondDaskListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new DiamondDaskListPresenter(DiamondDaskList.this);
        }
        return presenter;
    }

    private void initView() {
        initTitleBar("手游悬赏列表");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.c96cd5c, R.color.cFE883D, R.color.CFE503C);
        swipe.setOnRefreshListener(this);
        housingList.setLayoutManager(new LinearLayoutManager(DiamondDaskList.this));
        housingList.setItemAnimator(new DefaultItemAnimator());

        housingList.addItemDecoration(new DividerItem(this,
                LinearLayoutManager.VERTICAL, R.drawable.divider_item));
        adapter = new HeaderAndFooterAdapter(DiamondDaskList.this);
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderAndFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DiamondListBean.DataBean.ListBean listBean, int position) {
                if (listBean != null) {
                    // View type 0 or 1 opens the detail screen with the serialized item. Type 2
                    // opens a web view on the item's detail URL with an empty title. Any other
                    // value does nothing.
                    if (listBean.getZuanshi_view_type() == 1 || listBean.getZuanshi_view_type() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        APPManager.getInstance().showActivity(DiamondDaskList.this, DiamondDaskDetail.class, bundle);
                    } else if (listBean.getZuanshi_view_type() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_title", "");
                        bundle.putString("web_url", listBean.getDetails_view_url());
                        APPManager.getInstance().showActivity(DiamondDaskList.this, NewWebViewActivity.class, bundle);
                    }
                }


            }
        });
        adapter.setHeadOnItemClickListener(new HeaderAndFooterAdapter.HeadOnItemClickListener() {
            @Override
            public void onItemClick(HomeAdvertisingBean.DataBean.AdListBean adListBean, int position) {
                // A tap on a header ad passes the ad's jump URL to the inherited jumpActivity.
                jumpActivity(adListBean.getJump_url());
            }
        });
    }

    protected void setRefresh() {
        // The list is emptied before the request, so the next loadSuccess starts again with a
        // fresh placeholder.
        list.clear();
        page = 1;
        getPresenter().getDiamondList(page, false);
    }

    protected void LoadMoreData() {


        // Example: with page 2 loaded and more data reported, a bottom pull requests page 3.
        // Otherwise the spinner stops and a toast says everything is loaded.
        if (isMoreData) {
            page++;
            presenter.getDiamondList(page, false);
        } else {
            swipe.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // TOP refreshes; any other direction loads more.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            setRefresh();
        } else {
            LoadMoreData();
        }
    }

    /**
     * Stops the spinner for both refresh and load-more. Header ads are reapplied on each call when
     * present. A null page leaves the adapter untouched, and the no-data layout shows instead of
     * the list while no task has been loaded.
     */
    @Override
    public void loadSuccess(List<DiamondListBean.DataBean.ListBean> items) {
        swipe.setRefreshing(false);
        DiamondListBean.DataBean.ListBean placeholder = new DiamondListBean.DataBean.ListBean();
        // The placeholder goes in only while the list is empty, so it always sits at index 0 and
        // later pages append after it.
        if (list.isEmpty()) list.add(0, placeholder);
        if (homeAdvertisingBean != null
                && homeAdvertisingBean.getData() != null) {
            adapter.setHeadData(homeAdvertisingBean.getData().getAdList());
        }
        if (items != null) {
            list.addAll(items);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        // A size above 1 means at least one real item besides the placeholder. Example: a refresh
        // that returns 10 items gives size 11 and shows the list, while a first load with null
        // items gives size 1 and shows the no-data layout.
        if (list.size() > 1) {
            housingList.setVisibility(View.VISIBLE);
            linerNo.setVisibility(View.GONE);
        } else {
            housingList.setVisibility(View.GONE);
            linerNo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void isShowMore(boolean isshowMore) {
        isMoreData = isshowMore;
    }

    /**
     * Stops the spinner and shows a toast; the list stays as it was, and a failed further page is
     * asked for again by the next bottom pull.
     */
    @Override
    public void showFailure() {
        swipe.setRefreshing(false);
        // Example: if page 3 fails, page drops back to 2, so the next bottom pull requests 3
        // again; page 1 is never lowered.
        if (page > 1) page--;
        ToastUtil.showToast("网络错误");
    }


}
