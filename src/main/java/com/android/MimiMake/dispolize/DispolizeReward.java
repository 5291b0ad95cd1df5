/*
 * Screen that lists mentor reward levels and lets the user claim a level's bonus. The presenter
 * fetches the level data and answers through loadSuccess, which fills the list adapter and the
 * level label. Each row's submit goes to the listener set in onCreate, which posts a claim request
 * and, after a successful claim and its popup, fetches the levels again so the list reflects the
 * new state.
 */
package com.android.MimiMake.dispolize;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.adapter.MentorUserleverItemAdapter;
import com.android.MimiMake.dispolize.data.MentorLeverBean;
import com.android.MimiMake.dispolize.persenter.MentorLeverPersenter;
import com.android.MimiMake.dispolize.request.MentorShoutuLeverBonnusRequest;
import com.android.MimiMake.dispolize.view.MentorLeverView;
import com.android.MimiMake.mine.data.DXWXBean;

public class DispolizeReward extends BaseNetWorkActivity implements MentorLeverView {
    @Bind(R.id.bt_dj)
    Button btDj;
    @Bind(R.id.liner_go)
    LinearLayout linerGo;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Holds the level rows; the same instance is refilled on every reload.
     */
    private MentorUserleverItemAdapter adapter;
    private MentorLeverPersenter persenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispolize_reward);
        ButterKnife.bind(this);
        initTitleBar("收徒红包");
        loadMentorLever();
        adapter = new MentorUserleverItemAdapter(this);
        adapter.setOnSubmitListener(new MentorUserleverItemAdapter.OnSubmitListener() {
            @Override
            public void onSubmitCompleted(final MentorLeverBean.DataBean.ListBean item) {
                // Fields are sent as strings, so the level, the bonus amount and the device IP are
                // each turned to text by concatenation.
                MentorShoutuLeverBonnusRequest request = new MentorShoutuLeverBonnusRequest();
                request.lever = "" + item.getLever();
                request.amount = "" + item.getExtra_money();
                request.makeIp = "" + UtlisIP.getIPAddress(DispolizeReward.this);
                request.postRequest(new BaseResponseHandler<DXWXBean>() {
                    @Override
                    public void onSuccess(DXWXBean data) {
                        // Only status 200 counts as a claim; a null body or any other status is
                        // treated like a failed request.
                        if(data != null && data.getStatus() == 200){
                            Popwindow(item.getExtra_money()+"元", new OnPopwindowListener() {
                                @Override
                                public void onPickCompleted(String amount) {
                                    // Reloading once the popup is picked refreshes the rows and
                                    // the level label.
                                    loadMentorLever();
                                }

                            });
                        } else  ToastUtil.showToastCenter("领取失败");
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToastCenter("领取失败");
                    }
                });

            }
        });
        listview.setAdapter(adapter);

    }

    /**
     * Asks for the level list; the presenter is created once and reused for every reload.
     */
    private void loadMentorLever() {
        if(persenter == null ) persenter = new MentorLeverPersenter(DispolizeReward.this);
        persenter.getMentorLever();
    }

    @Override
    public void loadSuccess(MentorLeverBean.DataBean bean) {
        if(bean != null ){
            // An empty level shows as V.0; a level of 3 shows as V.3.
            if(StringTools.isEmpty(bean.getUserLevel())) btDj.setText("V.0");
            else btDj.setText("V."+bean.getUserLevel());
            // A missing list leaves the previous rows in place, while the label is still updated.
            if(bean.getList() != null){
                adapter.setData(bean.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showFailure() {

    }
}
