/*
 * Screen with a vertical pager and two buttons, fed with a task item and its parent data through
 * serializable intent extras. Pressing liner_zhuanqian claims the item's award via
 * CompleteTaskHttp. When an amount comes back, a popup shows it, and completing the popup closes
 * the screen. The other button moves the pager forward one page, and it is hidden while the pager
 * is on page index 4.
 */
package com.android.MimiMake.novie.ui;

import android.Utlis.UtlisIP;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VerticalPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.redenevlope.CompleteTaskHttp;
import com.android.MimiMake.redenevlope.data.XinshouDetailBean;
import com.android.MimiMake.utils.ListerHandler;

public class MainKnowmm extends BaseNetWorkActivity{
    @Bind(R.id.liner_zhuanqian)
    LinearLayout linerZhuanqian;
    @Bind(R.id.vertical_pager)
    VerticalPager verticalPager;
    @Bind(R.id.liner_know_dm)
    LinearLayout linerKnowDm;
    /**
     * Parent data from the intent; supplies the activity id for the award claim.
     */
    private XinshouDetailBean.DataBean dataBean;
    /**
     * The task item whose id, title and award are claimed.
     */
    XinshouDetailBean.DataBean.ChildListBean oneItem;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.know_layout);
        // Must follow setContentView, because binding looks up views in that layout, and the pager
        // listener below needs verticalPager bound.
        ButterKnife.bind(this);
        initTitleBar(getResources().getString(R.string.app_name));
        verticalPager.addOnPageChangedListener(new VerticalPager.OnVerticalPageChangeListener() {
            @Override
            public void onVerticalPageChanged(int position) {
                // Leaving index 4, e.g. for 3, shows the button again.
                if (position==4){
                    linerKnowDm.setVisibility(View.GONE);
                }else {
                    linerKnowDm.setVisibility(View.VISIBLE);
                }
            }
        });
        // Without extras both fields stay null and the award click does nothing.
        if (getIntent().getExtras()!=null){
            dataBean = (XinshouDetailBean.DataBean) getIntent().getExtras().getSerializable("dataBean");
            oneItem = (XinshouDetailBean.DataBean.ChildListBean) getIntent().getExtras().getSerializable("oneItem");
        }
    }
    @OnClick({R.id.liner_know_dm, R.id.liner_zhuanqian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liner_zhuanqian:
                if (dataBean!=null && oneItem!=null){
                    // Sends the item's take_activity_id, title and award, the parent activity id,
                    // and the UtlisIP address, each turned into a string.
                    CompleteTaskHttp.ObtainAward(oneItem.getTake_activity_id()+"", oneItem.getTitle(),
                            ""+oneItem.getAward(),
                            ""+dataBean.getActivity_id(), UtlisIP.getIPAddress(MainKnowmm.this), new ListerHandler() {
                                @Override
                                public void onSuccess() {

                                }
                                // Only this callback reacts: finish runs once the popup reports
                                // completion.
                                @Override
                                public void onSuccess(String amount) {
                                    Popwindow(""+amount, new OnPopwindowListener() {
                                        @Override
                                        public void onPickCompleted(String info) {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                }
                break;
            case R.id.liner_know_dm:
                 // Advances one page, e.g. from page 2 to 3.
                 if (verticalPager!=null){
                     verticalPager.snapToPage(verticalPager.getCurrentPage()+1);
                 }
                break;
        }
    }
}
