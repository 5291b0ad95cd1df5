/*
 * Fragment that lists one task group's sub-tasks in a NoScrollListView backed by a
 * DiamondDetailAdapter. The group and its parent list item come either as arguments from the
 * two-argument newInstance or through setData. Tapping a sub-task whose scene is "可领取" passes the
 * parent id, sub-task id, group name and award amount as strings to the inherited DiamondFinish.
 * UpDataBen asks the host DiamondDaskDetail to reload.
 */
package com.android.MimiMake.dask.diamonddask;

import android.Utlis.StringTools;
import android.commonView.customerpager.NoScrollListView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.adapter.DiamondDetailAdapter;
import com.android.MimiMake.dask.data.DiamondDetailBean;
import com.android.MimiMake.dask.data.DiamondListBean;

import java.util.ArrayList;

public class DiamondFourFrag extends TempBaseFragment {

    @Bind(R.id.meirong_listview)
    NoScrollListView meirongListview;
    /**
     * Inflated on the first onCreateView and then reused on later calls.
     */
    private View view;
    private DiamondDetailAdapter adapter;
    DiamondListBean.DataBean.ListBean parlistBean;
    DiamondDetailBean.DataBean.TasksListBean tasksListBean;

    private ArrayList<String> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.diamond_fragment, null);
        }
        // The kept view can be returned more than once, so the fields are bound again on each
        // call.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // If arguments are present, both fields are replaced from the bundle, overriding anything
        // setData stored. With no arguments, the setData values remain.
        if (bundle != null) {
            tasksListBean = (DiamondDetailBean.DataBean.TasksListBean) bundle.getSerializable("tasksListBean");
            parlistBean = (DiamondListBean.DataBean.ListBean) bundle.getSerializable("listBean");
        }
        // Always builds a new adapter here, replacing one made in setData; without a task group it
        // has no data.
        adapter = new DiamondDetailAdapter(getContext());
        if (tasksListBean != null) {
            adapter.setData(tasksListBean.getList());
        }
        meirongListview.setAdapter(adapter);

        meirongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiamondDetailBean.DataBean.TasksListBean.ListBean childtasksListBean = (DiamondDetailBean.DataBean.TasksListBean.ListBean) parent.getItemAtPosition(position);
                if (childtasksListBean != null
                        && !StringTools.isEmpty(childtasksListBean.getScene())) {
                    // Requires the exact scene string and both beans. The ids and the amount are
                    // turned into strings by concatenating with an empty string.
                    if ("可领取".equals(childtasksListBean.getScene()) && parlistBean != null && tasksListBean != null) {
                        DiamondFinish(parlistBean.getZuanshiId() + "", childtasksListBean.getZuanshiChildId() + "", tasksListBean.getName(), childtasksListBean.getAward_amount() + "");
                    }
                }
            }
        });
        return view;
    }


    public static DiamondFourFrag newInstance(DiamondDetailBean.DataBean.TasksListBean tasksListBean
            , DiamondListBean.DataBean.ListBean parlistBean) {
        DiamondFourFrag mFragment = new DiamondFourFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tasksListBean", tasksListBean);
        bundle.putSerializable("listBean", parlistBean);
        mFragment.setArguments(bundle);
        return mFragment;
    }
    /**
     * Creates the fragment without arguments; the data must then arrive through setData.
     */
    public static DiamondFourFrag newInstance( ) {
        return new DiamondFourFrag();
    }

    public void setData(DiamondDetailBean.DataBean.TasksListBean tasksListBean
            , DiamondListBean.DataBean.ListBean parlistBean) {
        this.parlistBean = parlistBean;
        this.tasksListBean = tasksListBean;
        if (tasksListBean != null) {
            // Creates the adapter on demand, so data can be set before the view exists.
            if (adapter == null) {
                adapter = new DiamondDetailAdapter(getContext());
            }
            adapter.setData(tasksListBean.getList());
        }
    }



    /**
     * 让详情页重新加载数据
     */
    @Override
    protected void UpDataBen() {
        // After the base step, casts the host to DiamondDaskDetail; hosting this fragment in any
        // other activity would fail the cast.
        super.UpDataBen();
        ((DiamondDaskDetail) getActivity()).LoadBeanData();
    }
}
