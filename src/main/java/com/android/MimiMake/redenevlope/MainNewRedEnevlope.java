/*
 * Shows a newcomer red-envelope screen with five task rows and a final claim button, and sets each
 * row from the state the server reports. onStart asks the presenter for the details. loadSuccess
 * stores the response, picks the five child tasks by activity id, and sets each row's award text,
 * done label, enabled state and shake animation. Tapping a row either sends the user to that task
 * when its scene is "未开始" or claims its reward through CompleteTaskHttp.ObtainAward when it is
 * "可领奖". The bottom button asks the presenter again, and submitData posts the final claim, then
 * closes the screen and broadcasts an award update.
 */
package com.android.MimiMake.redenevlope;

import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.base.APPManager;
import android.base.MainApplication;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HousingClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.dask.ui.DaskListActivity;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.dispolize.request.MentorHomeInfoRequest;
import com.android.MimiMake.mine.PhonebdActivity;
import com.android.MimiMake.mine.WXcashActivity;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.novie.ui.MainKnowmm;
import com.android.MimiMake.redenevlope.data.XinshouDetailBean;
import com.android.MimiMake.redenevlope.presenter.XinshouDetailPresenter;
import com.android.MimiMake.redenevlope.view.XinshouDetailView;
import com.android.MimiMake.request.NewRedlopeRequest;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.ListerHandler;
import com.android.MimiMake.utils.ShareUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.toomee.mengplus.common.activity.TooMeeMainActivity;
import com.toomee.mengplus.manager.TooMeeManager;

public class MainNewRedEnevlope extends BaseNetWorkActivity implements XinshouDetailView {

    @Bind(R.id.know_app)
    LinearLayout knowApp;
    @Bind(R.id.bangd_weixin)
    LinearLayout bangdWeixin;
    @Bind(R.id.fenx_pyq)
    LinearLayout fenxPyq;
    @Bind(R.id.wch_three_dask)
    LinearLayout wchThreeDask;
    @Bind(R.id.dedao_money)
    LinearLayout dedaoMoney;
    @Bind(R.id.know_app_wanch)
    TextView knowAppWanch;
    @Bind(R.id.know_app_award_tv)
    TextView knowAppAwardTv;
    @Bind(R.id.know_app_award)
    LinearLayout knowAppAward;
    @Bind(R.id.bangd_weixin_wanch)
    TextView bangdWeixinWanch;
    @Bind(R.id.bangd_weixin_award_tv)
    TextView bangdWeixinAwardTv;
    @Bind(R.id.bangd_weixin_award)
    LinearLayout bangdWeixinAward;
    @Bind(R.id.fenx_pyq_wanch)
    TextView fenxPyqWanch;
    @Bind(R.id.fenx_pyq_award_tv)
    TextView fenxPyqAwardTv;
    @Bind(R.id.fenx_pyq_award)
    LinearLayout fenxPyqAward;
    @Bind(R.id.wch_three_dask_wanch)
    TextView wchThreeDaskWanch;
    @Bind(R.id.wch_three_dask_award_tv)
    TextView wchThreeDaskAwardTv;
    @Bind(R.id.wch_three_dask_award)
    LinearLayout wchThreeDaskAward;
    @Bind(R.id.wch_five_dask_wanch)
    TextView wchFiveDaskWanch;
    @Bind(R.id.wch_five_dask_award_tv)
    TextView wchFiveDaskAwardTv;
    @Bind(R.id.wch_five_dask_award)
    LinearLayout wchFiveDaskAward;
    @Bind(R.id.wch_five_dask)
    LinearLayout wchFiveDask;
    /**
     * Created lazily and shared by onStart and the bottom button. It is given this activity as its
     * view.
     */
    private XinshouDetailPresenter presenter;
    /**
     * Written only by shareWX just before sharing. Nothing else in this class reads these three
     * fields.
     */
    String title;
    String description;
    String imagurl;
    /**
     * Cached user data, filled in onCreate. fifthTaskClick tries the lookup again if it is still
     * null there.
     */
    UserInfoBean.DataBean useData;
    /**
     * The parent task from the latest response. loadSuccess and submitData both overwrite it.
     * Every reward claim needs it to be non-null, because its activity id goes with the claim.
     */
    private XinshouDetailBean.DataBean dataBean;
    /**
     * The five child tasks, set in loadSuccess. They are null until the first response arrives, so
     * taps before then do nothing.
     */
    XinshouDetailBean.DataBean.ChildListBean oneItem;
    XinshouDetailBean.DataBean.ChildListBean twoItem;
    XinshouDetailBean.DataBean.ChildListBean threeItem;
    XinshouDetailBean.DataBean.ChildListBean fourItem;
    XinshouDetailBean.DataBean.ChildListBean fiveItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_reb_enevlope);
        // Binding has to follow setContentView, because the binder looks the ids up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        // The field is filled once here, and fifthTaskClick retries the same lookup if it is still
        // null.
        if (useData == null) {
            useData = CommonConfig.getCachedUserData();
        }
        initTitleBar("新手红包详情");

        // The fifth row is not in the @OnClick list, so its click is wired here. Any exception
        // from fifthTaskClick is caught and printed so it cannot end the activity.
        wchFiveDask.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                try {
                    fifthTaskClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the details are fetched again
        // after the user comes back from a task screen, where a task may have become claimable.
        if (null == presenter) {
            presenter = getPresenter();
        }
        presenter.getXinshouDetail();
    }

    /**
     * Creates the presenter at most once. Both callers also check for null first.
     */
    private XinshouDetailPresenter getPresenter() {
        if (null == presenter) {
            presenter = new XinshouDetailPresenter(this);
        }
        return presenter;
    }

    @OnClick({R.id.know_app, R.id.bangd_weixin, R.id.fenx_pyq, R.id.wch_three_dask, R.id.dedao_money})
    public void onViewClicked(View view) {
        // Each row acts only on the scenes "未开始" and "可领奖". Any other scene does nothing here, and
        // loadSuccess has already disabled the row in that case.
        switch (view.getId()) {
            case R.id.know_app:
                // A tap does nothing if the item is not loaded yet or its scene is null.
                if (oneItem != null && oneItem.getScene() != null) {
                    if (oneItem.getScene().equals("未开始")) {
                        // Both beans go to MainKnowmm as Serializable extras under the keys
                        // "dataBean" and "oneItem".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", dataBean);
                        bundle.putSerializable("oneItem", oneItem);
                        APPManager.getInstance().showActivity(this, MainKnowmm.class, bundle);
                    } else if (oneItem.getScene().equals("可领奖") && dataBean != null) {

                        // The claim sends the child's take_activity_id, title and award, each
                        // turned into a string (for example an id of 7 becomes "7"), plus the
                        // parent's activity id and this device's IP address.
                        CompleteTaskHttp.ObtainAward("" + oneItem.getTake_activity_id(), oneItem.getTitle(), "" + oneItem.getAward(), dataBean.getActivity_id() + "", UtlisIP.getIPAddress(this), new ListerHandler() {
                            @Override
                            public void onSuccess(String amount) {
                                // On success the row shows the same finished state that
                                // loadSuccess would set, without waiting for another fetch:
                                // disabled, shake cleared, badge hidden and done label shown.
                                knowApp.setEnabled(false);
                                knowAppAward.clearAnimation();
                                knowAppAward.setVisibility(View.GONE);
                                knowAppWanch.setVisibility(View.VISIBLE);
                                // The popup shows the amount returned. Its listener is empty, so
                                // nothing happens after it is closed.
                                Popwindow("" + amount, new OnPopwindowListener() {
                                    @Override
                                    public void onPickCompleted(String s) {

                                    }
                                });
                            }

                            // A failed claim changes nothing, so the row stays claimable and can
                            // be tapped again.
                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
                break;
            case R.id.bangd_weixin:
                if (twoItem != null && twoItem.getScene() != null) {
                    if (twoItem.getScene().equals("未开始")) {
                        // This local variable hides the field of the same name and reads
                        // CommonConfig.getUseData, not the cached data.
                        UserInfoBean.DataBean useData = CommonConfig.getUseData();
                        boolean weixin = false;
                        if (useData != null && useData.getWeixin() != null) {
                            // WeChat counts as bound only when the value is exactly the string
                            // "true".
                            weixin = useData.getWeixin().equals("true");
                        }
                        // No user counts as no phone. The phone binding screen opens when the phone
                        // is empty, else the WeChat binding when WeChat is not bound.
                        String phone = useData != null ? useData.getPhone() : "";
                        if (StringTools.isEmpty(phone)) {
                            APPManager.getInstance().showActivity(MainNewRedEnevlope.this, PhonebdActivity.class);
                        } else if (!weixin) {
                            APPManager.getInstance().showActivity(MainNewRedEnevlope.this, WXcashActivity.class);
                        }
                    } else if (twoItem.getScene().equals("可领奖") && dataBean != null) {
                        CompleteTaskHttp.ObtainAward("" + twoItem.getTake_activity_id(), twoItem.getTitle(), "" + twoItem.getAward(), dataBean.getActivity_id() + "", UtlisIP.getIPAddress(this), new ListerHandler() {
                            @Override
                            public void onSuccess(String amount) {
                                bangdWeixin.setEnabled(false);
                                bangdWeixinAward.clearAnimation();
                                bangdWeixinAward.setVisibility(View.GONE);
                                bangdWeixinWanch.setVisibility(View.VISIBLE);
                                Popwindow("" + amount, new OnPopwindowListener() {
                                    @Override
                                    public void onPickCompleted(String s) {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
                break;
            case R.id.fenx_pyq:
                if (threeItem != null && threeItem.getScene() != null) {
                    if (threeItem.getScene().equals("未开始")) {
                        // A share to WeChat starts the task. The row only changes once a later
                        // fetch reports it as claimable.
                        sharePY();
                    } else if (threeItem.getScene().equals("可领奖") && dataBean != null) {
                        CompleteTaskHttp.ObtainAward("" + threeItem.getTake_activity_id(), threeItem.getTitle(), "" + threeItem.getAward(), dataBean.getActivity_id() + "", UtlisIP.getIPAddress(this), new ListerHandler() {
                            @Override
                            public void onSuccess(String amount) {
                                fenxPyq.setEnabled(false);
                                fenxPyqAward.clearAnimation();
                                fenxPyqAward.setVisibility(View.GONE);
                                fenxPyqWanch.setVisibility(View.VISIBLE);
                                Popwindow("" + amount, new OnPopwindowListener() {
                                    @Override
                                    public void onPickCompleted(String s) {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
                break;
            case R.id.wch_three_dask:
                if (fourItem != null && fourItem.getScene() != null) {
                    if (fourItem.getScene().equals("未开始")) {
                        // Opens the task list, where the user works on the task for this row.
                        APPManager.getInstance().showActivity(this, DaskListActivity.class);
                    } else if (fourItem.getScene().equals("可领奖") && dataBean != null) {
                        CompleteTaskHttp.ObtainAward("" + fourItem.getTake_activity_id(), fourItem.getTitle(), "" + fourItem.getAward(), dataBean.getActivity_id() + "", UtlisIP.getIPAddress(this), new ListerHandler() {
                            @Override
                            public void onSuccess(String amount) {
                                wchThreeDask.setEnabled(false);
                                wchThreeDaskAward.clearAnimation();
                                wchThreeDaskAward.setVisibility(View.GONE);
                                wchThreeDaskWanch.setVisibility(View.VISIBLE);
                                Popwindow("" + amount, new OnPopwindowListener() {
                                    @Override
                                    public void onPickCompleted(String s) {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
                break;
            case R.id.dedao_money:
                if (null == presenter) {
                    presenter = getPresenter();
                }
                // Unlike onStart's call, this one passes true. The final red envelope itself is
                // claimed in submitData.
                presenter.getXinshouDetail(true);
                break;
        }
    }

    /**
     * Handles taps on the fifth row, wired in onCreate. It follows the same scene rules as the
     * other rows, but on "未开始" it starts a separate module instead of a screen in this app.
     */
    private void fifthTaskClick() {
        if (fiveItem != null && fiveItem.getScene() != null) {
            if (fiveItem.getScene().equals("未开始")) {
                // If the cached user data is still missing, the "未开始" tap is ignored without any
                // message.
                if (useData == null) {
                    useData = CommonConfig.getCachedUserData();
                }
                if (useData != null) {
                    // Only users whose is_youxizuan flag is set get the external module. Everyone
                    // else gets a centered toast.
                    if (useData.is_youxizuan()) {
                        // The manager is set up with the user's mid, uid as a string, token and a
                        // fixed option string before its main activity starts.
                        TooMeeManager.init(this, useData.getMid(), useData.getUid() + "", useData.getToken(), "xs,false", null);
                        Intent intent = new Intent(this, TooMeeMainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK starts the module's screen in a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToastCenter("敬请期待");
                    }
                }
            } else if (fiveItem.getScene().equals("可领奖") && dataBean != null) {
                CompleteTaskHttp.ObtainAward("" + fiveItem.getTake_activity_id(), fiveItem.getTitle(), "" + fiveItem.getAward(), dataBean.getActivity_id() + "", UtlisIP.getIPAddress(this), new ListerHandler() {
                    @Override
                    public void onSuccess(String amount) {
                        wchFiveDask.setEnabled(false);
                        wchFiveDaskAward.clearAnimation();
                        wchFiveDaskAward.setVisibility(View.GONE);
                        wchFiveDaskWanch.setVisibility(View.VISIBLE);
                        Popwindow("" + amount, new OnPopwindowListener() {
                            @Override
                            public void onPickCompleted(String s) {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    private void sharePY() {
        // The cached invite data is looked up by session id first. Only when nothing is cached
        // does it make a network request, and this method does not store the fetched result.
        MentorHomeInfoBean.DataBean product = (MentorHomeInfoBean.DataBean) SPUtils.readProduct(this, CommonConfig.getSid());
        if (product != null) {
            shareWX(product);
        } else {
            MentorHomeInfoRequest request = new MentorHomeInfoRequest();
            request.postRequestNoLoading(new BaseResponseHandler<MentorHomeInfoBean>() {
                @Override
                public void onSuccess(MentorHomeInfoBean response) {
                    if (response != null) {
                        if (response.getData() != null) {
                            shareWX(response.getData());
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    private void shareWX(MentorHomeInfoBean.DataBean data) {
        IWXAPI wechatapi = MainApplication.getInstance().getWechatapi();
        // The share title is the sharetitle resource with the user's invite code appended. The
        // description and image come straight from resources.
        this.title = getResources().getString(R.string.sharetitle) + data.getMy_invite_code();
        this.description = getResources().getString(R.string.sharecontent);
        this.imagurl = getResources().getString(R.string.shareimg);
        String my_invite_url = data.getMy_invite_url();
        // The share only runs when WeChat is installed. Otherwise a toast asks the user to install
        // it.
        if (wechatapi.isWXAppInstalled()) {
            ShareUtils.ShareUrl(wechatapi, my_invite_url, imagurl, 1, this, title, description);
        } else {
            ToastUtil.showToast("您还未安装微信相关应用");
        }
    }

    /**
     * Rebuilds the five rows from the response. For each item whose scene is "未开始" or "可领奖", the
     * row is enabled and its badge shows "+" plus the award (for example an award of 2 shows
     * "+2"). "可领奖" also makes the badge shake. Any other non-empty scene disables the row and
     * shows its done label. An item with an empty scene leaves its row as it was.
     */
    @Override
    public void loadSuccess(XinshouDetailBean body) {
        if (body != null) {
            if (body.getData() != null) {
                dataBean = body.getData();
                // The ids 11001 to 11005 map in order to the rows know_app, bangd_weixin,
                // fenx_pyq, wch_three_dask and wch_five_dask.
                oneItem = getItemBean(11001);
                twoItem = getItemBean(11002);
                threeItem = getItemBean(11003);
                fourItem = getItemBean(11004);
                fiveItem = getItemBean(11005);
                if (oneItem != null && !StringTools.isEmpty(oneItem.getScene())) {

                    if (oneItem.getScene().equals("未开始") || oneItem.getScene().equals("可领奖")) {
                        knowApp.setEnabled(true);
                        knowAppAward.setVisibility(View.VISIBLE);
                        knowAppWanch.setVisibility(View.GONE);
                        knowAppAwardTv.setText("+" + oneItem.getAward());
                        if (oneItem.getScene().equals("可领奖")) {
                            // The shake keeps going until a successful claim calls clearAnimation
                            // on the same badge.
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                            knowAppAward.setAnimation(animation);
                            knowAppAward.startAnimation(animation);
                        }
                    } else {
                        // The row is disabled here, so the click handlers only see the two active
                        // scenes on an enabled row.
                        knowApp.setEnabled(false);
                        knowAppAward.setVisibility(View.GONE);
                        knowAppWanch.setVisibility(View.VISIBLE);
                    }
                }
                if (twoItem != null && !StringTools.isEmpty(twoItem.getScene())) {
                    if (twoItem.getScene().equals("未开始") || twoItem.getScene().equals("可领奖")) {
                        bangdWeixin.setEnabled(true);
                        bangdWeixinAward.setVisibility(View.VISIBLE);
                        bangdWeixinWanch.setVisibility(View.GONE);
                        bangdWeixinAwardTv.setText("+" + twoItem.getAward());
                        if (twoItem.getScene().equals("可领奖")) {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                            bangdWeixinAward.setAnimation(animation);
                            bangdWeixinAward.startAnimation(animation);
                        }
                    } else {
                        bangdWeixin.setEnabled(false);
                        bangdWeixinAward.setVisibility(View.GONE);
                        bangdWeixinWanch.setVisibility(View.VISIBLE);
                    }
                }
                if (threeItem != null && !StringTools.isEmpty(threeItem.getScene())) {
                    if (threeItem.getScene().equals("未开始") || threeItem.getScene().equals("可领奖")) {
                        fenxPyq.setEnabled(true);
                        fenxPyqAward.setVisibility(View.VISIBLE);
                        fenxPyqWanch.setVisibility(View.GONE);
                        fenxPyqAwardTv.setText("+" + threeItem.getAward());
                        if (threeItem.getScene().equals("可领奖")) {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                            fenxPyqAward.setAnimation(animation);
                            fenxPyqAward.startAnimation(animation);
                        }
                    } else {
                        fenxPyq.setEnabled(false);
                        fenxPyqAward.setVisibility(View.GONE);
                        fenxPyqWanch.setVisibility(View.VISIBLE);
                    }
                }
                if (fourItem != null && !StringTools.isEmpty(fourItem.getScene())) {
                    if (fourItem.getScene().equals("未开始") || fourItem.getScene().equals("可领奖")) {
                        wchThreeDask.setEnabled(true);
                        wchThreeDaskAward.setVisibility(View.VISIBLE);
                        wchThreeDaskWanch.setVisibility(View.GONE);
                        wchThreeDaskAwardTv.setText("+" + fourItem.getAward());
                        if (fourItem.getScene().equals("可领奖")) {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                            wchThreeDaskAward.setAnimation(animation);
                            wchThreeDaskAward.startAnimation(animation);
                        }
                    } else {
                        wchThreeDask.setEnabled(false);
                        wchThreeDaskAward.setVisibility(View.GONE);
                        wchThreeDaskWanch.setVisibility(View.VISIBLE);
                    }
                }
                if (fiveItem != null && !StringTools.isEmpty(fiveItem.getScene())) {
                    if (fiveItem.getScene().equals("未开始") || fiveItem.getScene().equals("可领奖")) {
                        wchFiveDask.setEnabled(true);
                        wchFiveDaskAward.setVisibility(View.VISIBLE);
                        wchFiveDaskWanch.setVisibility(View.GONE);
                        wchFiveDaskAwardTv.setText("+" + fiveItem.getAward());
                        if (fiveItem.getScene().equals("可领奖")) {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                            wchFiveDaskAward.setAnimation(animation);
                            wchFiveDaskAward.startAnimation(animation);
                        }
                    } else {
                        wchFiveDask.setEnabled(false);
                        wchFiveDaskAward.setVisibility(View.GONE);
                        wchFiveDaskWanch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void showFailure() {

    }

    /**
     * Handles the bottom claim. A null body or null data ends without any message. If the parent's
     * scene is "未开始", the user is told to finish the tasks above first. Any other non-null scene
     * posts the final claim.
     */
    @Override
    public void submitData(XinshouDetailBean body) {
        if (body == null) {
            return;
        }
        if (body.getData() == null) {
            return;
        }
        dataBean = body.getData();
        if (dataBean != null && dataBean.getScene() != null) {
            if (dataBean.getScene().equals("未开始")) {
                ToastUtil.showToast("请先完成上方任务");
            } else {
                NewRedlopeRequest request = new NewRedlopeRequest();
                // The claim goes to this API path with the session id, the parent's
                // take_activity_id and title, and this device's IP address.
                request.API_ID = "/activity/finish/xinshou/hongbao";
                request.sid = CommonConfig.getSid();
                request.take_activity_id = dataBean.getTake_activity_id() + "";//  任务id
                request.activityTitle = dataBean.getTitle();// 任务完成的名字
                request.makeIp = UtlisIP.getIPAddress(this);
                request.postRequestNoLoading(new BaseResponseHandler<DXWXBean>() {
                    @Override
                    public void onSuccess(DXWXBean response) {
                        if (response != null) {
                            if (response.getStatus() == 200) {
                                if (response.getData() != null) {
                                    // The flag "updata.xinshoustatu" is set to false before the
                                    // popup appears, so it is already stored even if the user
                                    // leaves without closing the popup.
                                    SPUtils.setBoolean(MainNewRedEnevlope.this, "updata.xinshoustatu", false);
                                    Popwindow("" + response.getData().getAmount(), new OnPopwindowListener() {
                                        @Override
                                        public void onPickCompleted(String s) {
                                            // The screen closes and the award-update broadcast is
                                            // sent only after the user closes the popup. If the
                                            // status is not 200 or the data is null, nothing is
                                            // shown.
                                            finish();
                                            Intent intent = new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD);
                                            sendBroadcast(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    // Returns the child task with the given activity id, or an empty bean if none matches.
    private XinshouDetailBean.DataBean.ChildListBean getItemBean(int activity_id) {
        XinshouDetailBean.DataBean.ChildListBean childListBean = new XinshouDetailBean.DataBean.ChildListBean();
        // dataBean must already be set, and loadSuccess sets it before calling this. The loop
        // never stops early, so if several children share an id, the last one wins.
        for (XinshouDetailBean.DataBean.ChildListBean item : dataBean.getChild_list()) {
            if (item.getActivity_id() == activity_id) {
                childListBean = item;
            }
        }
        return childListBean;
    }
}
