/*
 * Hosts four task tabs in a ViewPager driven by a TabLayout, each backed by its own fragment
 * (TryDaskFrag, HighDaskFrag, SingInDaskFrag, JieTuDaskFrag). onCreate reads the starting tab from
 * the currIndex extra, fills the titles, then builds the pager. MyPagerAdapter pairs each fragment
 * with the title at the same index in mTitle. The offscreen page limit keeps all four fragments
 * alive, so switching tabs does not rebuild them.
 */
package com.android.MimiMake.dask.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 做任务（包括试玩，高额，签到，截图）
 */
public class DaskListActivity extends BaseNetWorkActivity {

    /**
     * Tab selected on open; stays 0 when the intent has no extras.
     */
    private int currIndex = 0;
    private List<String> mTitle = new ArrayList<>();
    private TryDaskFrag tryDaskFrag;
    private HighDaskFrag highDaskFrag;
    private SingInDaskFrag singInDaskFrag;
    private JieTuDaskFrag jieTuDaskFrag;

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dask_list);
        initTitleBar("任务列表");
        // bind must follow setContentView, since it looks up the tablayout and viewpager in the
        // inflated layout that initViewPager then uses.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects the first tab.
            currIndex = bundle.getInt("currIndex");
        }

        // initView must run first, because setupWithViewPager asks getPageTitle for each tab and
        // that reads mTitle by position.
        initView();
        initViewPager();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The title order fixes the tab order and must match the order in which fragments are added in
     * initViewPager.
     */
    private void initView() {
        mTitle.add("试玩");
        mTitle.add("高额");
        mTitle.add("签到");
        mTitle.add("截图");
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (jieTuDaskFrag == null) {
            tryDaskFrag = TryDaskFrag.newInstance();
        }
        if (highDaskFrag == null) {
            highDaskFrag = HighDaskFrag.newInstance();
        }

        if (singInDaskFrag == null) {
            singInDaskFrag = SingInDaskFrag.newInstance();
        }
        if (jieTuDaskFrag == null) {
            jieTuDaskFrag = JieTuDaskFrag.newInstance();
        }

        // Indices pair with mTitle, e.g. index 1 puts highDaskFrag under the 高额 tab.
        fragments.add(tryDaskFrag);
        fragments.add(highDaskFrag);
        fragments.add(singInDaskFrag);
        fragments.add(jieTuDaskFrag);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // setFragments must come before setAdapter, because getCount reads mFragmentList, which
        // stays null until set.
        myPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(myPagerAdapter);
        // With four pages, a limit of 3 keeps every page from any position: on page 0, pages 1 to
        // 3 stay; on page 3, pages 0 to 2 stay.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        // currIndex must be 0 to 3; getTabAt returns null for any other value, and select would
        // then throw.
        mTabLayout.getTabAt(currIndex).select();
    }

    @OnClick(R.id.tablayout)
    public void onViewClicked() {
    }

    /**
     * Serves a fixed list of fragment instances and takes titles from the enclosing activity's
     * mTitle, so it has to stay an inner class.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initViewPager instead of creating one, so each tab
            // keeps the same fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }
}
