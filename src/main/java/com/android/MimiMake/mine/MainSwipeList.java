/*
 * Base for pull-to-refresh list screens. onCreate sets the shared layout and calls initView, which
 * subclasses extend after calling super. The swipe layout reports each pull to onRefresh, which
 * sends a top pull to setRefresh and any other to LoadMoreData; both are empty hooks for
 * subclasses. setNoDataLiner and setTextView show the empty-state panel and fill in its text.
 */
package com.android.MimiMake.mine;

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

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.widget.DividerItem;

public abstract class MainSwipeList extends BaseNetWorkActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Public so subclasses and their callbacks can use them; both are null until initView runs.
     */
    public RecyclerView housingList;
    public SwipeRefreshLayout swipeLayout;
    private LinearLayout liner_no;
    private TextView tv_nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incom_detail_list);
        // initView runs after setContentView, so its findViewById calls see this layout; subclass
        // overrides run here too.
        initView();
    }

    protected void initView() {
        housingList = (RecyclerView) findViewById(R.id.housing_list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        liner_no = (LinearLayout) findViewById(R.id.liner_no);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        // The empty-state panel stays hidden until a subclass calls setNoDataLiner(false).
        liner_no.setVisibility(View.GONE);
        housingList.setLayoutManager(new LinearLayoutManager(this));
        housingList.setItemAnimator(new DefaultItemAnimator());
        housingList.addItemDecoration(new DividerItem(this, LinearLayoutManager.VERTICAL, R.drawable.divider_item));
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.c96cd5c, R.color.cFE883D, R.color.CFE503C);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Only a top pull refreshes; every other direction counts as a request for more.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            setRefresh();
        } else {
            LoadMoreData();
        }
    }

    protected void setRefresh() {

    }

    protected void LoadMoreData() {

    }

    /**
     * true hides the panel and false shows it; nothing happens if initView has not run.
     */
    public void setNoDataLiner(boolean showData) {
        if (null != liner_no) {
            liner_no.setVisibility(showData ? View.GONE : View.VISIBLE);
        }
    }

    public void setTextView(String info) {
        // Text is set only while the panel is visible, so callers first call setNoDataLiner(false)
        // and then this.
        if (null != liner_no && liner_no.getVisibility() == View.VISIBLE && null != tv_nodata) {
            tv_nodata.setText(info);

        }
    }
}
