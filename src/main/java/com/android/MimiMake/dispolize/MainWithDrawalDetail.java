/*
 * Paged list of withdrawal records on a swipe-to-refresh screen. The presenter is asked for one
 * page at a time and replies through loadSuccess, which appends rows, and isShowMore, which says
 * whether a further page exists. Refresh empties the rows and starts again at page 1, while
 * load-more asks for the next page only if the last reply allowed it.
 */
package com.android.MimiMake.dispolize;

import android.Utlis.ToastUtil;
import android.baseAdapter.BRecyclerAdapter;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.data.TixianFlowBean;
import com.android.MimiMake.dispolize.persenter.TixianFlowPersenter;
import com.android.MimiMake.dispolize.view.TixianFlowView;
import com.android.MimiMake.mine.MainSwipeList;
import com.android.MimiMake.mine.adapter.WIthDrawalDetailAdapter;

import java.util.ArrayList;

public class MainWithDrawalDetail extends MainSwipeList implements TixianFlowView {

    private WIthDrawalDetailAdapter adapter;
    /**
     * Number of the last page requested; starts at 1 and is reset there on refresh.
     */
    private int page = 1;
    private ArrayList<TixianFlowBean.DataBean.ListBean> list = new ArrayList<>();
    private TixianFlowPersenter mTixianFlowPersenter;
    /**
     * False until the presenter reports more pages, so load-more before any reply only shows the
     * all-loaded message.
     */
    private boolean isMoreData = false;

    @Override
    protected void initView() {
        super.initView();
        initTitleBar("到帐记录");
        if(mTixianFlowPersenter == null) mTixianFlowPersenter = new TixianFlowPersenter(this);
        mTixianFlowPersenter.getTixianFlow(page);
        adapter = new WIthDrawalDetailAdapter(housingList, list, R.layout.income_detail);
        adapter.setState(0);
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {

            }
        });
    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
        // Rows are cleared before asking for page 1 because loadSuccess appends rather than
        // replaces.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        if(mTixianFlowPersenter == null) mTixianFlowPersenter = new TixianFlowPersenter(this);
        mTixianFlowPersenter.getTixianFlow(page);
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
        if(mTixianFlowPersenter == null) mTixianFlowPersenter = new TixianFlowPersenter(this);
        if(isMoreData){
            // With page 2 loaded, this asks for page 3; its rows are added after the existing
            // ones.
            page++;
            mTixianFlowPersenter.getTixianFlow(page);
        }else{
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }

    }

    @Override
    public void loadSuccess(TixianFlowBean.DataBean data) {
        swipeLayout.setRefreshing(false);
        if(data != null && data.getList() != null){
            list.addAll(data.getList());
        }
        // Tells the base screen whether any rows exist, and an empty result hides the list and
        // shows the no-records text instead.
        setNoDataLiner(list.size() > 0 );
        if(list.size() > 0){
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else {
            housingList.setVisibility(View.GONE);
            setTextView("暂无提现记录");

        }
    }

    @Override
    public void isShowMore(boolean isShow) {
        this.isMoreData = isShow ;

    }

    @Override
    public void showFailure() {
        // Rows already loaded stay shown; a failed refresh leaves the no-records text, and a failed
        // page is asked for again by the next load-more.
        loadSuccess(null);
        if (page > 1) page--;
        ToastUtil.showToast("网络错误");
    }


}
