/*
 * An abstract screen that lists items and opens a detail screen for the one the user taps. In
 * onCreate, each subclass first sets the title through initTitle and then supplies the data
 * through initData, usually by passing a raw JSON resource id to initJson. The root list of that
 * data fills a HomeItemAdapter on the ListView. On a tap, the tapped RootBean is stored in
 * CommonConfig's static slot and MainPositionDetail is started, so the item passes between screens
 * through that shared field and not through the Intent.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.adapter.HomeItemAdapter;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;
import com.android.mimi.Waistcoat.utlis.CommonConfig;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public abstract class MainTempACt extends BaseTitleActivity {

    private HomeItemAdapter adapter;
    ListView meirongListview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenyuan_layout_jz);
        initTitle();
        meirongListview = (ListView) findViewById(R.id.meirong_listview);
        adapter = new HomeItemAdapter(this);
        meirongListview.setAdapter(adapter);
        // initData runs on the main thread while onCreate is running, after the adapter is
        // attached; a null HomeItemBean throws a NullPointerException here.
        adapter.setData(initData().getRoot());
        meirongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeItemBean.RootBean rootBean = (HomeItemBean.RootBean) parent.getItemAtPosition(position);
                if (rootBean != null) {
                    // The bean must be stored before the next activity starts, because that is the
                    // only place the selection is handed over.
                    CommonConfig.setRootBean(rootBean);
                    APPManager.getInstance().showActivity(MainTempACt.this, MainPositionDetail.class);
                }
            }
        });
    }

    protected abstract HomeItemBean initData();

    protected abstract void initTitle();

    /**
     * rawId is a raw resource id such as R.raw.wenyuan, not a category number.
     */
    public HomeItemBean initJson(int rawId) {
        InputStreamReader inputReader = new InputStreamReader(getResources().openRawResource(rawId));
        BufferedReader bufReader = new BufferedReader(inputReader);
        // Gson maps the JSON in the resource onto HomeItemBean in one pass, and the whole file is
        // read on the calling thread.
        return new Gson().fromJson(bufReader, HomeItemBean.class);
    }
}
