/*
 * Shows the sub-tasks of one diamond task in a list and lets the user claim a reward by tapping an
 * item. The task and its parent entry come either from the two-argument newInstance as Bundle
 * arguments or from setData. onCreateView reads them, fills a DiamondDetailAdapter and attaches
 * it. A tap on a claimable item sends the inherited DiamondFinish request, and after the reward
 * popup is confirmed the overridden UpDataBen asks the host activity to reload.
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

public class DiamondThreeFrag extends TempBaseFragment {
    private View view;
    @Bind(R.id.meirong_listview)
    NoScrollListView meirongListview;
    /**
     * Supplies the rows through getList, and its name is sent as titleName when a reward is
     * claimed.
     */
    DiamondDetailBean.DataBean.TasksListBean tasksListBean;
    private ArrayList<String> list = new ArrayList<String>();

    private DiamondDetailAdapter adapter;
    DiamondListBean.DataBean.ListBean parlistBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null)
            view = inflater.inflate(R.layout.diamond_fragment, null);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Arguments, when present, overwrite whatever setData stored earlier; after the
        // no-argument newInstance they are null, so values from setData stay.
        if (args != null) {
            tasksListBean = (DiamondDetailBean.DataBean.TasksListBean) args.getSerializable("tasksListBean");
            parlistBean = (DiamondListBean.DataBean.ListBean) args.getSerializable("listBean");
        }
        // Replaces any adapter setData made before the view existed; no data is lost because the
        // list is reloaded from tasksListBean.
        adapter = new DiamondDetailAdapter(getContext());
        if (tasksListBean != null) {
            adapter.setData(tasksListBean.getList());
        }
        meirongListview.setAdapter(adapter);
        meirongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiamondDetailBean.DataBean.TasksListBean.ListBean bean = (DiamondDetailBean.DataBean.TasksListBean.ListBean) parent.getItemAtPosition(position);
                // Only items whose scene equals 可领取 start a claim, and nothing happens while
                // either bean is still null.
                if (bean != null && !StringTools.isEmpty(bean.getScene()) && "可领取".equals(bean.getScene())) {
                    if (parlistBean != null && tasksListBean != null) {
                        // Values become strings by concatenation, e.g. zuanshiId 12, child id 3
                        // and award 5 give "12", "3" and "5"; the popup later shows "5元".
                        DiamondFinish("" + parlistBean.getZuanshiId(), "" + bean.getZuanshiChildId(), tasksListBean.getName(), "" + bean.getAward_amount());
                    }
                }
            }
        });
        return view;
    }


    public static DiamondThreeFrag newInstance(DiamondDetailBean.DataBean.TasksListBean tasksListBean, DiamondListBean.DataBean.ListBean listBean) {
        DiamondThreeFrag fragment = new DiamondThreeFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tasksListBean", tasksListBean);
        bundle.putSerializable("listBean", listBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DiamondThreeFrag newInstance() {
        return new DiamondThreeFrag();
    }

    /**
     * Creates the adapter if onCreateView has not run yet; a null tasksListBean keeps the old rows
     * but still replaces parlistBean.
     */
    public void setData(DiamondDetailBean.DataBean.TasksListBean tasksListBean, DiamondListBean.DataBean.ListBean parlistBean) {
        this.parlistBean = parlistBean;
        this.tasksListBean = tasksListBean;
        if (tasksListBean != null) {
            if (adapter == null)
                adapter = new DiamondDetailAdapter(getContext());
            adapter.setData(tasksListBean.getList());
        }
    }

    @Override
    protected void UpDataBen() {
        // Runs after the reward popup is confirmed; the host must be a DiamondDaskDetail, or the
        // cast throws ClassCastException.
        super.UpDataBen();
        ((DiamondDaskDetail) getActivity()).LoadBeanData();
    }
}
