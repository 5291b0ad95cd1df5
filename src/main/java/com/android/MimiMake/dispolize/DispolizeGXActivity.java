/*
 * Shows two fragment pages, TudiFragment and TuSunFragment, in a ViewPager tied to a TabLayout
 * whose tab titles come from mTitle. onCreate binds the views, reads the starting tab from the
 * launch extras, fills the titles and then builds the pager; the titles must be filled first
 * because setupWithViewPager asks the adapter for page titles.
 */
package com.android.MimiMake.dispolize;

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

public class DispolizeGXActivity extends BaseNetWorkActivity {
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private List<String> mTitle = new ArrayList<>();
    private int currIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dask_list);
        initTitleBar("徒弟徒孙");
        ButterKnife.bind(this);

        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            // getInt returns 0 when the key is absent, so the first tab is the default; a value
            // outside 0..1 makes getTabAt return null.
            currIndex=bundle.getInt("shoutucurrIndex");
        }

        initView();
        initViewPager();
    }

    private void initView() {
        mTitle.add("徒弟");
        mTitle.add("徒孙");

    }

    private void initViewPager() {
        ArrayList<Fragment> mFragmentList=new ArrayList<>();
        mFragmentList.add(new TudiFragment());
        mFragmentList.add(new TuSunFragment());

        MyPagerAdapter mAdapter= new MyPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 covers every other page, so both fragments stay created while swiping.
        mViewPager.setOffscreenPageLimit(2);

        // Creates one tab per adapter page, titled by getPageTitle, and keeps tab selection and
        // swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(currIndex).select();
    }
    /**
     * setFragments must be called before the adapter is attached, since getCount and getItem read
     * the list and it is null until then.
     */
    public  class  MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public  void  setFragments( ArrayList<Fragment>  mFragmentList){
            this.mFragmentList=mFragmentList;
        }
        @Override
        public Fragment getItem(int position) { ;
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by the same position as fragments, so mTitle order must match
            // the fragment list order.
            return mTitle.get(position);
        }

    }


    @OnClick({R.id.tablayout})
    public void onViewClicked() {
    }
}
