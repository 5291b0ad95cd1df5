/*
 * Activity screen showing an event's time span, award total, count and a list of prize tiers, and
 * letting the user claim a tier. Each onResume reloads details through ShoutuDetailPresenter,
 * which answers via loadSuccess or showFailure; loadSuccess fills the text views and the adapter.
 * A tier submit from ContestsItemAdapter sends a ShoutuPrizeRequest when the tier's status allows
 * it, and a successful claim shows a popup whose completion reloads the details. The four share
 * icons pass a fixed index from 0 to 3 to share.
 */
package com.android.MimiMake.contests;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.commonView.customerpager.NoScrollListView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AlertInfoDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.contests.data.ShoutuDetailBean;
import com.android.MimiMake.contests.presenter.ShoutuDetailPresenter;
import com.android.MimiMake.contests.request.ShoutuPrizeRequest;
import com.android.MimiMake.contests.view.ShoutuDetailView;
import com.android.MimiMake.dask.adapter.ContestsItemAdapter;
import com.android.MimiMake.mine.data.DXWXBean;

import java.util.ArrayList;
import java.util.List;

public class ShoutuContests extends BaseNetWorkActivity implements ShoutuDetailView {

    @Bind(R.id.tv_contests_time)
    TextView tvContestsTime;
    @Bind(R.id.tv_contents_money)
    TextView tvContentsMoney;
    @Bind(R.id.tv_contents_num)
    TextView tvContentsNum;
    @Bind(R.id.contests_fx_wxhy)
    ImageView contestsFxWxhy;
    @Bind(R.id.contests_fx_wx)
    ImageView contestsFxWx;
    @Bind(R.id.contests_fx_qq)
    ImageView contestsFxQq;
    @Bind(R.id.contests_fx_qqkj)
    ImageView contestsFxQqkj;
    @Bind(R.id.listview)
    NoScrollListView listview;
    private List<String> list = new ArrayList<>();
    /**
     * Created lazily by loadDetails on the first reload and reused afterwards.
     */
    private ShoutuDetailPresenter presenter;
    private ContestsItemAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contests);
        // Binding has to come before the adapter is attached, because listview is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        /**
         * 1.设置标题栏
         */
        initTitleBar("收徒活动");
        adapter = new ContestsItemAdapter(this);
        listview.setAdapter(adapter);
         // Receives the tier whose submit was tapped; the item is final so the network callbacks
         // below can still read its amount.
         adapter.setOnSubmitListener(new ContestsItemAdapter.OnSubmitListener() {
             @Override
             public void onSubmitCompleted(final ShoutuDetailBean.DataBean.PrizeListBean item) {
                 // Statuses are matched as exact strings; a status equal to neither text does
                 // nothing at all.
                 if ("未达到".equals(item.getPrize_status())) {
                     ToastUtil.showToast("未达到领取条件");
                 }else if ("可领取".equals(item.getPrize_status())){
                     ShoutuPrizeRequest request = new ShoutuPrizeRequest();
                     // Every request parameter is a String field, so each value is converted by
                     // concatenating it with an empty string.
                     request.makeIp = ""+ UtlisIP.getIPAddress(ShoutuContests.this);
                     request.amount = ""+item.getAmount();
                     request.activityId = ""+item.getActivity_id();
                     request.requireNum = ""+item.getRequire_num();
                      // A claim counts as successful only when the reply is non-null with status
                      // 200; any other reply shows the same failure toast as a network error.
                      request.postRequestNoLoading(new BaseResponseHandler<DXWXBean>(){

                          @Override
                          public void onSuccess(DXWXBean bean) {
                              if (bean != null && bean.getStatus() == 200){
                                  // The popup shows the amount with 元 appended, e.g. amount 5
                                  // displays "5元"; its completion callback reloads details so the
                                  // claimed tier shows its new status.
                                  Popwindow(item.getAmount()+"元", new OnPopwindowListener() {
                                      @Override
                                      public void onPickCompleted(String value) {
                                          loadDetails();
                                      }
                                  });
                              }else {
                                  ToastUtil.showToastCenter("领取失败");
                              }
                          }

                          @Override
                          public void onError() {
                              ToastUtil.showToastCenter("领取失败");
                          }
                      });

                 }

             }
         });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the data each time the screen comes back
        // to the front, including the first time it is shown.
        loadDetails();
    }

    /**
     * Reuses one presenter across reloads; results arrive later through loadSuccess or
     * showFailure.
     */
    private void loadDetails(){
        if (presenter == null)
            presenter = new ShoutuDetailPresenter(this);
        presenter.LoadShoutuDetail();
    }


    @OnClick({R.id.contests_fx_wxhy, R.id.contests_fx_wx, R.id.contests_fx_qq, R.id.contests_fx_qqkj})
    public void onViewClicked(View view) {
        // Index mapping by icon: wxhy gives 0, wx gives 1, qq gives 2, qqkj gives 3.
        switch (view.getId()) {
            case R.id.contests_fx_wxhy:
                share(0);
                break;
            case R.id.contests_fx_wx:
                share(1);
                break;
            case R.id.contests_fx_qq:
                share(2);
                break;
            case R.id.contests_fx_qqkj:
                share(3);
                break;
        }
    }

    /**
     * Shows a one-button dialog whose confirm closes the whole screen, so the user cannot stay on
     * a closed event.
     */
    public void Tips(String title, String content){
        AlertInfoDialog dialog = new AlertInfoDialog(ShoutuContests.this, title);
        dialog.setDefaultMid(content);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(ShoutuContests.this);
        group.setSingleButton();
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.setCustomFooterContent(group);
        dialog.show();
    }
    @Override
    public void loadSuccess(ShoutuDetailBean.DataBean bean) {
        // A null bean leaves every view as it was.
        if (bean != null){
            try {
                // A closed event only shows the closing dialog; the views are not filled.
                if (!bean.isIs_open()){
                    Tips("温馨提示\n", "非常抱歉，此活动已关闭\n");
                }else {
                    // Both times are turned into strings before the emptiness check; when either
                    // is empty the time label is hidden entirely.
                    if (StringTools.isNotEmpty(String.valueOf(bean.getStartT_time())) &&
                            StringTools.isNotEmpty(String.valueOf(bean.getEnd_time()))){
                        tvContestsTime.setVisibility(View.VISIBLE);
                        String startT = StringTools.formatMonthDay(bean.getStartT_time());
                        String endT = StringTools.formatMonthDay(bean.getEnd_time());
                        tvContestsTime.setText("活动有效时间："+startT + "至"+ endT);
                    }else {
                        tvContestsTime.setVisibility(View.GONE);
                    }
                    // Award total and count are shown as their raw String.valueOf text, with no
                    // formatting.
                    tvContentsMoney.setText(String.valueOf(bean.getAcquired_awards()));
                    tvContentsNum.setText(String.valueOf(bean.getEffe_tudi_num()));
                    // A null prize list keeps whatever rows the adapter already had.
                    if (bean.getPrize_list() != null){
                        adapter.setData(bean.getPrize_list());
                        adapter.notifyDataSetChanged();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showFailure() {

    }
}
