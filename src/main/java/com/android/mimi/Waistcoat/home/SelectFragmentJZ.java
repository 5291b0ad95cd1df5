/*
 * Shows a list whose content is read from a JSON raw resource bundled with the app and parsed by
 * Gson into HomeItemBean. The parsed root entries go to a JingxuanItemAdapter. When a row is
 * submitted, the chosen RootBean is stored in CommonConfig and MainPositionDetail is opened.
 * Creating the view also records the mine tag as the last shown fragment for MainActivityJZ.
 */
package com.android.mimi.Waistcoat.home;

import android.base.APPManager;
import android.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.adapter.JingxuanItemAdapter;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;
import com.android.mimi.Waistcoat.sub.ui.MainPositionDetail;
import com.android.mimi.Waistcoat.utlis.CommonConfig;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SelectFragmentJZ extends BaseFragment {
    private JingxuanItemAdapter adapter;
  private View view;
    ListView meirongListview;
    FrameLayout titleBarAll;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated once and reused on later calls. initView still runs each time, so
        // the JSON is parsed again and a new adapter replaces the old one.
        if (this.view == null)
            this.view = inflater.inflate(R.layout.wenyuan_layout_jz, null);
        initView(this.view);
        // With this tag recorded, MainActivityJZ.init restores this fragment rather than the home
        // fragment.
        FragmentUtils.lastShownTag=FragmentUtils.FG_MINE_TAG;
        return view;
    }

    private void initView(View convertView) {
    meirongListview  = (ListView) convertView.findViewById(R.id.meirong_listview);
   titleBarAll = (FrameLayout) convertView.findViewById(R.id.title_bar_all);
     titleBarAll.setVisibility(View.VISIBLE);
      InputStreamReader inputStreamReader = new InputStreamReader(getResources().openRawResource(R.raw.jingxuan));
        BufferedReader bufReader = new BufferedReader(inputStreamReader);
        // Gson reads straight from the buffered stream of the raw resource, so no intermediate
        // string is built.
        HomeItemBean itemBean = new Gson().fromJson(bufReader, HomeItemBean.class);
        adapter = new JingxuanItemAdapter(getContext());
        meirongListview.setAdapter(adapter);
        adapter.setData(itemBean.getRoot());
        adapter.setOnSubmitListener(new JingxuanItemAdapter.OnSubmitListener() {
            @Override
            public void onSubmitCompleted(HomeItemBean.RootBean rootBean) {

                // A null entry is ignored, so nothing is stored and no screen is opened.
                if (rootBean != null) {
                    CommonConfig.setRootBean(rootBean);
                    APPManager.getInstance().showActivity(getActivity(),  MainPositionDetail.class);
                }
            }
        });
    }
}
