/*
 * Shows the user's profile tab: name or id, avatar, unread-message badge, phone and weixin link
 * markers, and entries that open other screens. onCreateView reuses one inflated layout, binds the
 * fields through ButterKnife and fills them from cached user data and shared preferences, while
 * onResume refreshes the badge and link icons each time the tab returns. The update entry runs a
 * check, shows a dialog, downloads the package and reports progress, success and failure to a
 * Handler by message code. On success, installApk starts the system installer only when the
 * downloaded package name and signatures match the installed app. The fields apkUrl and file carry
 * state from the check to the download and from the download to the install.
 */
package com.android.MimiMake.fragment;

import android.Utlis.GlideImageLoader;
import android.Utlis.NetworkProber;
import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.base.BaseFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.UpDateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.AboutActivity;
import com.android.MimiMake.mine.MainIncomeDetail;
import com.android.MimiMake.mine.MainMsgActivity;
import com.android.MimiMake.mine.OnlineQQ;
import com.android.MimiMake.mine.ProBlemListActivity;
import com.android.MimiMake.mine.SettingActivity;
import com.android.MimiMake.mine.UserInfoActivity;
import com.android.MimiMake.mine.data.UpdataBean;
import com.android.MimiMake.mine.util.UpDataApkUtlis;
import com.android.MimiMake.mine.view.UpdataHandler;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.OnDownloadListener;
import com.android.base.net.XUtill;
import com.android.base.utils.LogMgr;

import java.io.File;
import java.util.Arrays;

public class MineFragment extends BaseFragment {
    private View view;
    /**
     * dataBean comes from CommonConfig.getCachedUserData at view creation and useData from
     * CommonConfig.getUseData on each resume, so the two are read from different sources and may
     * differ.
     */
    UserInfoBean.DataBean dataBean, useData;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_sub_id)
    TextView tvSubId;
    @Bind(R.id.liner_go_userInfo)
    LinearLayout linerGoUserInfo;
    @Bind(R.id.liner_mingxi)
    LinearLayout linerMingxi;
    @Bind(R.id.bt_msg_num)
    Button btMsgNum;
    @Bind(R.id.liner_msg)
    LinearLayout linerMsg;
    @Bind(R.id.liner_went)
    LinearLayout linerWent;
    @Bind(R.id.liner_kefu)
    LinearLayout linerKefu;
    @Bind(R.id.liner_gengxin)
    LinearLayout linerGengxin;
    @Bind(R.id.liner_about)
    LinearLayout linerAbout;
    @Bind(R.id.setting)
    TextView setting;
    @Bind(R.id.update_state)
    TextView updateState;
    @Bind(R.id.liner_tixing)
    LinearLayout linerTixing;
    @Bind(R.id.wx_img)
    ImageView wxImg;
    @Bind(R.id.phone_img)
    ImageView phoneImg;
    @Bind(R.id.useifno_img)
    ImageView useifnoImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is kept across onCreateView calls because nothing clears it, so a recreated
        // view returns the same inflated tree; a null parent means the layout's root params are
        // not resolved against the container.
        if (view == null) view = inflater.inflate(R.layout.mine_fragment, null);
        // Binding must come before any field use below, and it repeats on each call because
        // onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this, view);
        dataBean = CommonConfig.getCachedUserData();
        if (dataBean != null) {
            // The reminder row is hidden only when both phone and weixin are non-empty and shown
            // when either is missing; with no cached data its visibility stays as the layout sets
            // it.
            if (!StringTools.isEmpty(dataBean.getPhone()) && !StringTools.isEmpty(dataBean.getWeixin())) {
                linerTixing.setVisibility(View.GONE);
            } else {
                linerTixing.setVisibility(View.VISIBLE);
            }
        }
        // The new-version marker follows a flag held by UpDataApkUtlis, which is read only here,
        // so the marker is not refreshed until the view is created again.
        updateState.setVisibility(UpDataApkUtlis.INSTANCE.isshowNewIcon ? View.VISIBLE : View.GONE);
        // The avatar URL falls back to an empty string; when it is empty, the default icon is set
        // as the background instead of being loaded through Glide.
        String avatarUrl = (String) SPUtils.get(getContext(), CommonConfig.ACACHE_USER_NICKDATA_img, "");
        if (!StringTools.isEmpty(avatarUrl)) {
            GlideImageLoader.getInstance().loadRoundImage(getContext(), avatarUrl, useifnoImg, R.drawable.mine_icon);
        } else {
            useifnoImg.setBackground(getResources().getDrawable(R.drawable.mine_icon));
        }
        String nickname = (String) SPUtils.get(getContext(), CommonConfig.ACACHE_USER_NICKDATA_nick, "");
        // A stored nickname wins over the numeric uid; with no nickname and no cached data, tvId
        // keeps its layout text.
        if (!StringTools.isEmpty(nickname)) {
            tvId.setText(nickname);
        } else {
            if (dataBean != null) {
                tvId.setText(dataBean.getUid() + "");
            }
        }
        if (dataBean != null) {
            // tvSubId shows the uid with a prefix whenever cached data exists, even when tvId
            // shows the nickname.
            tvSubId.setText("赚宝ID：" + dataBean.getUid());
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Object is_receive_msg = CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_RECEIVE_MSG);
        // No stored setting counts as receiving messages
        boolean receiveMsg = is_receive_msg == null || (boolean) CommonConfig.CreateAcacheFile().getAsObject(CommonConfig.IS_RECEIVE_MSG);
        if (receiveMsg) {
            if (btMsgNum != null) {
                // The badge is hidden at zero or below, and its text is capped above 99: 150 shows
                // "99+" and 7 shows "7".
                btMsgNum.setVisibility(CommonConfig.unreadCount > 0 ? View.VISIBLE : View.GONE);
                if (CommonConfig.unreadCount > 99) {
                    btMsgNum.setText("99+");
                } else {
                    btMsgNum.setText(CommonConfig.unreadCount + "");
                }

            }
        } else {
            // With messages switched off, the badge is hidden whatever the unread count.
            if (btMsgNum != null) btMsgNum.setVisibility(View.GONE);
        }
        useData = CommonConfig.getUseData();
        // Weixin counts as linked only when its value equals the string "true"; null data, a null
        // value or any other text shows the unlinked icon.
        if (useData != null && useData.getWeixin() != null && useData.getWeixin().equals("true")) {
            wxImg.setBackground(getResources().getDrawable(R.drawable.wx_db_img));

        } else {
            wxImg.setBackground(getResources().getDrawable(R.drawable.mine_wx_icon));

        }
        // The phone icon shows as linked whenever a non-empty phone is stored.
        if (useData != null && !StringTools.isEmpty(useData.getPhone())) {
            phoneImg.setBackground(getResources().getDrawable(R.drawable.phone_db_img));

        } else {
            phoneImg.setBackground(getResources().getDrawable(R.drawable.mine_phone_icon));

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null; onCreateView binds again the next time the
        // view is created.
        ButterKnife.unbind(this);

    }

    /**
     * All eight ids route here, so a new clickable view needs its id both in this list and as a
     * case below.
     */
    @OnClick({R.id.liner_go_userInfo, R.id.liner_mingxi, R.id.liner_msg, R.id.liner_went, R.id.liner_kefu, R.id.liner_gengxin, R.id.liner_about, R.id.setting})
    public void onViewClicked(View view) {
        // Every case except liner_gengxin opens a screen through APPManager; an id with no case
        // does nothing.
        switch (view.getId()) {
            case R.id.liner_go_userInfo:
                APPManager.getInstance().showActivity(getActivity(), UserInfoActivity.class);
                break;
            case R.id.liner_mingxi:
                APPManager.getInstance().showActivity(getActivity(), MainIncomeDetail.class);
                break;
            case R.id.liner_msg:
                APPManager.getInstance().showActivity(getActivity(), MainMsgActivity.class);
                break;
            case R.id.liner_went:
                APPManager.getInstance().showActivity(getActivity(), ProBlemListActivity.class);
                break;
            case R.id.liner_kefu:
                APPManager.getInstance().showActivity(getActivity(), OnlineQQ.class);
                break;
            case R.id.liner_gengxin:
                updateVersion();
                break;
            case R.id.liner_about:
                APPManager.getInstance().showActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.setting:
                APPManager.getInstance().showActivity(getActivity(), SettingActivity.class);
                break;
        }
    }


    private void updateVersion() {
        // With no network the check is skipped and only a toast is shown.
        if (NetworkProber.isNetworkAvailable(getActivity())) {
            UpDataApkUtlis.INSTANCE.StartUpData(true, new UpdataHandler() {
                @Override
                public void onSuccess(UpdataBean.DataBean bean) {
                    // The URL is kept in a field for downloadUpdate and also shared through
                    // CommonConfig. An empty URL means no update, the same toast that onFailed
                    // shows.
                    apkUrl = bean.getDownload_url();
                    CommonConfig.url = bean.getDownload_url();
                    if (StringTools.isEmpty(apkUrl)) {
                        ToastUtil.showToastCenter("已是最新版本");
                    } else {
                        tips(bean.getUpdate_ways(), bean.getUpdate_summary());
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToastCenter("已是最新版本");
                }
            });

        } else {
            ToastUtil.showToast("网络异常，请查看网络设置");
        }
    }
    /**
     * Builds the upgrade dialog with the summary as its body; confirm dismisses it and starts
     * downloadUpdate, while cancel only dismisses.
     */
    protected void tips(int update_ways, String content) {
        final AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), "新版本升级");
        dialog.setDefaultMid(content);
        AlertInfoDialog.DefaultButtonGroup button = new AlertInfoDialog.DefaultButtonGroup(getContext());
        // update_ways 11 picks a single-button layout and 21 a two-button layout; any other value
        // keeps the button group's default.
        if (update_ways == 11) {
            button.setSingleButton();
        } else if (update_ways == 21) {
            button.setDoubleButton();
        }
        // Both button texts are set whatever layout was chosen above.
        button.setCancelbtnText("取消");
        button.setConfirmBtnText("立即升级");
        button.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                downloadUpdate();
            }
        });
        button.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(button);
        dialog.show();
    }


    /**
     * file is set by a successful download and read by installApk; apkUrl is set by the update
     * check and read by downloadUpdate, so a download before any check uses the empty initial URL.
     */
    File file;
    String apkUrl = "";

    // 拉取版本
    public void downloadUpdate() {
        // Downloads apkUrl into CommonConfig.APP_FILE_SEAT, and each callback posts to handler so
        // the dialogs and the installer start on handler's looper, whatever thread the callback
        // runs on.
        XUtill.getInstance().download(apkUrl, CommonConfig.APP_FILE_SEAT, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                file = new File(path);
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(long current, long total) {
                // No progress message is sent once current equals total; the success message then
                // closes the dialog.
                if (total != current) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    // Float division keeps the fraction before scaling: current 512 and total 2048
                    // give 0.25, which times 100 and cast to int gives 25.
                    int progress = (int) ((Float.valueOf(current) / Float.valueOf(total)) * 100);
                    message.arg1 = progress;
                    handler.sendMessage(message);
                    LogMgr.error("正在升级，请稍后。。" + progress);
                }
            }

            @Override
            public void onDownloadFailed() {
                // Sent through handler as well, so it comes after the progress messages sent before
                // it, which would otherwise open the dialog again.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onDownStart() {

            }
        });

    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the fragment. Code 0 means success, 1 means progress with the percent in arg1,
     * and 2 means failure.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The progress dialog is dismissed before installApk, so it closes even when the
                // install check rejects the file.
                UpDateDialog.getInstance().dismiss();
                installApk();
            } else if (msg.what == 1) {
                int percent = msg.arg1;
                // showLoading is called again for each progress message, so the text is updated
                // with the new percent.
                UpDateDialog.getInstance().showLoading(getContext(), "正在升级，请稍后。。" + percent + "%", false);
            } else if (msg.what == 2) {
                UpDateDialog.getInstance().dismiss();
                ToastUtil.showToastCenter("升级失败，请稍后重试");
            }
        }
    };


    protected void installApk() {
        // Nothing happens when there is no downloaded file or when its package name or signatures
        // differ from this app's, and the user sees no message in that case.
        if (file == null || !isSignedLikeThisApp(file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app, so the file is shared through
        // FileProvider with a read grant; the authority must match the provider declared for this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getContext(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 the plain file URI is passed to the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, carries signatures, names this app's package, and
     * has a signature array equal to the installed app's, element by element and in the same
     * order.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        String pkg = getActivity().getApplicationContext().getPackageName();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, and that
        // case is rejected below.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !pkg.equals(archive.packageName)) {
            return false;
        }
        try {
            // A NameNotFoundException for this app's own package counts as a mismatch.
            PackageInfo installed = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            // An installed app with no signatures never matches, even if the archive also has
            // none.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
