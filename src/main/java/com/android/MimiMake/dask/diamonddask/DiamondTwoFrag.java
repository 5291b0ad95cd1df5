/*
 * Lists the sub-tasks of one diamond task and lets a tap on a claimable row claim its reward. Data
 * arrives as Bundle arguments through the two-argument newInstance or later through setData.
 * onCreateView turns it into a DiamondDetailAdapter on the list. Claims go through the inherited
 * DiamondFinish, and the overridden UpDataBen makes the host activity reload once the reward popup
 * is confirmed.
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

public class DiamondTwoFrag extends TempBaseFragment {
    private View view;
    @Bind(R.id.meirong_listview)
    NoScrollListView meirongListview;
    DiamondDetailBean.DataBean.TasksListBean tasksListBean;

    private DiamondDetailAdapter adapter;
    /**
     * Parent list entry; only its zuanshiId is used, sent as the claim's zuanshiId.
     */
    DiamondListBean.DataBean.ListBean parlistBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null)
            view = inflater.inflate(R.layout.diamond_fragment, null);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();

        // When arguments exist they win over values set earlier by setData; with no arguments the
        // setData values are kept.
        if (args != null) {
            tasksListBean = (DiamondDetailBean.DataBean.TasksListBean) args.getSerializable("tasksListBean");
            parlistBean = (DiamondListBean.DataBean.ListBean) args.getSerializable("listBean");
        }
        // A new adapter is made on every view creation and loaded from tasksListBean, so an
        // adapter built earlier by setData is simply replaced.
        adapter = new DiamondDetailAdapter(getContext());
        if (tasksListBean != null) {
            adapter.setData(tasksListBean.getList());
        }
        meirongListview.setAdapter(adapter);
        meirongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiamondDetailBean.DataBean.TasksListBean.ListBean bean = (DiamondDetailBean.DataBean.TasksListBean.ListBean) parent.getItemAtPosition(position);
                // Taps on items whose scene is not 可领取, or made while either bean is null, are
                // ignored.
                if (bean != null && !StringTools.isEmpty(bean.getScene()) && "可领取".equals(bean.getScene())) {
                    if (parlistBean != null && tasksListBean != null) {
                        // For zuanshiId 7, child id 2 and award 10 this sends "7", "2" and the
                        // task name, and the later popup reads "10元".
                        DiamondFinish("" + parlistBean.getZuanshiId(), "" + bean.getZuanshiChildId(), tasksListBean.getName(), "" + bean.getAward_amount());
                    }
                }
            }
        });
        return view;
    }


    public static DiamondTwoFrag newInstance(DiamondDetailBean.DataBean.TasksListBean tasksListBean, DiamondListBean.DataBean.ListBean listBean) {
        DiamondTwoFrag fragment = new DiamondTwoFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tasksListBean", tasksListBean);
        bundle.putSerializable("listBean", listBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DiamondTwoFrag newInstance() {
        return new DiamondTwoFrag();
    }

    /**
     * Builds the adapter first when the view has not been created; passing a null tasksListBean
     * leaves the current rows but still swaps parlistBean.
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
        // The host activity must be a DiamondDaskDetail, or this cast throws ClassCastException.
        super.UpDataBen();
        ((DiamondDaskDetail) getActivity()).LoadBeanData();
    }

}
