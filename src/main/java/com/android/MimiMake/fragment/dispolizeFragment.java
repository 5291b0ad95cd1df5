/*
 * Shows three child pages in a ViewPager whose tabs come from a linked TabLayout. onCreateView
 * inflates the layout only once and keeps it in the view field, but it fills the title list and
 * builds a fresh adapter on every call. The starting page comes from
 * CommonConfig.SUB_STATE_FOCUS_INDEX. The inner adapter reads pages from the list it is given and
 * titles from the outer mTitle, so the two lists have to stay the same length and in the same
 * order.
 */
package com.android.MimiMake.fragment;

import android.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.ShoutuFrag;
import com.android.MimiMake.dispolize.ShoutuSportsFrag;
import com.android.MimiMake.dispolize.VIPFrag;
import com.android.MimiMake.utils.CommonConfig;

import java.util.ArrayList;
import java.util.List;

public class dispolizeFragment extends BaseFragment {

    private View view;

    TabLayout mTabLayout;
    ViewPager mViewPager;
    // 这个是要显示在选项中的标题
    private List<String> mTitle = new ArrayList<>();

    int index = 0;//记录选到tab某一项


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view recreation, so the inflation and view lookups
        // below run only the first time.
        if (this.view == null) {
            view = inflater.inflate(R.layout.dispolize_fragment, null);

            mTabLayout = (TabLayout) view.findViewById(R.id.tablayout);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        }
        initTitles();
        initViewPager();

        return view;
    }

    private void initTitles() {
        // Title order must match the fragment order in initViewPager, because the adapter pairs
        // titles and pages by position.
        mTitle.add("收徒");
        mTitle.add("VIP");
        mTitle.add("邀请攻略");

    }

    private void initViewPager() {

        index = CommonConfig.SUB_STATE_FOCUS_INDEX;

        // Example: with three titles, an index of 3 gives 4 > 3 and resets to 0, while an index of
        // 2 is kept.
        if ((index + 1) > mTitle.size()) {//如果大于当前tabtitle的数组长度 才归0 小于的情况走记忆model
            index = 0;
        }

        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(new ShoutuFrag());
        fragments.add(new VIPFrag());
        fragments.add(new ShoutuSportsFrag());


        // The child fragment manager ties the pages to this fragment rather than to the activity.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        // 这里用于配置当前要显示的fragment
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index);

        // 将TabLayout与ViewPager关联
        mTabLayout.setupWithViewPager(mViewPager);
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            //这里就是每个Fragment
            mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // setFragments has to be called before the adapter is attached, otherwise the list is
            // null when the pager asks for pages.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        // 供 tablayout.setupWithViewPager(mViewPager) 显示标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }
}
