/*
 * Base fragment for the task lists. It inflates one layout with a swipe layout, a recycler and a
 * no-data panel, and keeps that root view for later onCreateView calls. Each onCreateView calls
 * initView, which subclasses extend to attach their adapters. Top pulls go to setRefresh and
 * bottom pulls to LoadMoreData. Visibility changes from setUserVisibleHint go to onVisible and
 * onInvisible. On detach it clears Fragment's private child fragment manager field by reflection.
 */
package com.android.MimiMake.dask.ui;

import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.commonView.widget.swiperefresh.SwipeRefreshLayoutDirection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.widget.DividerItem;
import com.android.MimiMake.fragment.TempFragment;

import java.lang.reflect.Field;

/**
 * Swipe Fragment
 */

public abstract class SwipeFragment extends TempFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView housingList;
    protected SwipeRefreshLayout swipeLayout;
    /**
     * Inflated once and reused, so views found from it keep their state between onCreateView
     * calls.
     */
    protected View rootview;
    private LinearLayout liner_no;
    private TextView tv_nodata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView still runs on every call, so subclasses build a new adapter and receiver each
        // time the view is created.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.try_dask_list, null);
        }
        initView();
        return rootview;
    }

    protected void initView() {
        swipeLayout = (SwipeRefreshLayout) rootview.findViewById(R.id.swipe);
        housingList = (RecyclerView) rootview.findViewById(R.id.housing_list);
        liner_no = (LinearLayout) rootview.findViewById(R.id.liner_no);
        tv_nodata = (TextView) rootview.findViewById(R.id.tv_nodata);
        // The no-data panel starts hidden until a subclass reports an empty result through
        // setNoDataLiner.
        liner_no.setVisibility(View.GONE);
        housingList.setLayoutManager(new LinearLayoutManager(getContext()));
        housingList.setItemAnimator(new DefaultItemAnimator());
        // the reused list keeps the divider it was given when the view was first made
        if (housingList.getItemDecorationCount() == 0) {
            housingList.addItemDecoration(new DividerItem(getContext(),LinearLayoutManager.VERTICAL,R.drawable.divider_item));
        }

        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.c96cd5c,R.color.cFE883D,R.color.CFE503C);
        // Pull events arrive in onRefresh with their direction.
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * Called from setUserVisibleHint when the fragment becomes visible to the user.
     */
    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it and sent to one of the two hooks.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }


    /**
     * hasData true hides the panel and false shows it. Before initView has run, the call does
     * nothing.
     */
    public void setNoDataLiner( boolean hasData) {
        if (liner_no != null) {
            liner_no.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Changes the text only while the panel is showing, so it must be called after
     * setNoDataLiner(false).
     */
    public void setTextView(String text){
        if (liner_no != null && liner_no.getVisibility() == View.VISIBLE){
            if (tv_nodata !=  null){
                tv_nodata.setText(text);
            }
        }
    }
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Any direction other than TOP is treated as a pull from the bottom.
        if (direction == SwipeRefreshLayoutDirection.TOP) { //top刷新
            setRefresh();
        } else { //bottom加载
            LoadMoreData();
        }
    }

    /**
     * Default hooks do nothing; subclasses override them to reload or page.
     */
    protected void setRefresh() {

    }

    protected void LoadMoreData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Writes null into the support Fragment's private mChildFragmentManager field. If that
            // field is missing or cannot be written in the support library in use, detaching
            // throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
