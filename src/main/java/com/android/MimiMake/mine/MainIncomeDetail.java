package com.android.MimiMake.mine;

import android.Utlis.ToastUtil;
import android.baseAdapter.BRecyclerAdapter;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.adapter.IncomeDetailAdapter;
import com.android.MimiMake.mine.data.IncomeFlowBean;
import com.android.MimiMake.mine.persenter.IncomeFlowPersenter;
import com.android.MimiMake.mine.view.IncomeFlowView;

import java.util.ArrayList;

/**
 * 收入明细
 */
public class MainIncomeDetail extends MainSwipeList implements IncomeFlowView {
    /**
     * Pages are 1-based. A refresh always resets to 1.
     */
    private int page = 1;
    private IncomeFlowPersenter mPersenter;
    private IncomeDetailAdapter adapter;
    private ArrayList<IncomeFlowBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set only through isShowMore. Until the first reply arrives it stays false, so an early
     * pull-up reports that everything is loaded.
     */
    private boolean isMoreData = false;

    @Override
    protected void initView() {
        super.initView();
        initTitleBar("收入明细");
        if (null == mPersenter)
            mPersenter = new IncomeFlowPersenter(this);
        mPersenter.getIncomeFlow(page);
        // The request above is already in flight. loadSuccess uses adapter, so its result must
        // arrive after this assignment.
        adapter = new IncomeDetailAdapter(housingList, list, R.layout.income_detail);
        adapter.setState(0);
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

            }
        });
    }


    @Override
    protected void setRefresh() {
        super.setRefresh();
        // The list is cleared before the request. A failed refresh leaves it empty, with the
        // no-records text, until the next success.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        if (null == mPersenter)
            mPersenter = new IncomeFlowPersenter(this);
        mPersenter.getIncomeFlow(page);
    }

    @Override
    protected void LoadMoreData() {
        super.LoadMoreData();
        if (null == mPersenter)
            mPersenter = new IncomeFlowPersenter(this);
        if (isMoreData) {
            page++;
            mPersenter.getIncomeFlow(page);
        } else {
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }

    @Override
    public void loadSuccess(IncomeFlowBean.DataBean dataBean) {
        swipeLayout.setRefreshing(false);
        // Results are appended. A null bean or list adds nothing but still updates the empty-state
        // view.
        if (null != dataBean && null != dataBean.getList())
            list.addAll(dataBean.getList());
        setNoDataLiner(list.size() > 0);
        if (list.size() > 0) {
            housingList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            housingList.setVisibility(View.GONE);
            setTextView("暂无收入记录");
        }
    }

    @Override
    public void isShowMore(boolean is) {
        isMoreData = is;
    }

    @Override
    public void showFailure() {
        // As an empty reply: a failed refresh shows the no-records text; the failed page is asked
        // for again by the next load-more.
        loadSuccess(null);
        if (page > 1)
            page--;
        ToastUtil.showToast("网络错误");
    }
}
