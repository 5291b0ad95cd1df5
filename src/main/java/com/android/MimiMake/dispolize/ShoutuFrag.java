/*
 * Shows a mentor page filled from MentorHomeInfoBean.DataBean: level, income, pupil and disciple
 * counts and allot percentages, invite code, invite URL and a QR image of that URL. onCreateView
 * inflates and binds the layout, then asks MentorHomePersenter for data, and the presenter answers
 * through loadSuccess or showFailure. loadSuccess fills the views, stores the bean globally and in
 * preferences, then shows a QR bitmap cached under the invite code or builds one with
 * createQRImage on a worker thread. Clicks pass through onViewClicked to navigation, clipboard or
 * sharing, and share results come back through onActivityResult to the Tencent SDK.
 */
package com.android.MimiMake.dispolize;

import android.Utlis.BitmapUtil;
import android.Utlis.SPUtils;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.app.Activity;
import android.base.APPManager;
import android.base.BaseFragment;
import android.base.MainApplication;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RequestLoadingDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.dispolize.persenter.MentorHomePersenter;
import com.android.MimiMake.dispolize.view.MentorHomeInfoView;
import com.android.MimiMake.utils.CommonConfig;
import com.android.MimiMake.utils.QRCodeUtil;
import com.android.MimiMake.utils.ShareUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;

public class ShoutuFrag extends BaseFragment implements MentorHomeInfoView {

    /**
     * Prefix that getFileRoot joins with the package name when external storage is mounted.
     */
    public static final String DATA_URL = "/data/data/";

    @Bind(R.id.bt_dj)
    Button btDj;
    @Bind(R.id.tv_shouru)
    TextView tvShouru;
    @Bind(R.id.liner_go)
    LinearLayout linerGo;
    @Bind(R.id.tidu_shouyi)
    TextView tiduShouyi;
    @Bind(R.id.tudi_renshu)
    TextView tudiRenshu;
    @Bind(R.id.go_tudi)
    LinearLayout goTudi;
    @Bind(R.id.tusun_shouyi)
    TextView tusunShouyi;
    @Bind(R.id.tusun_renshu)
    TextView tusunRenshu;
    @Bind(R.id.go_tusun)
    LinearLayout goTusun;
    @Bind(R.id.mImacode)
    ImageView mImacode;
    @Bind(R.id.mImacode_big)
    ImageView mImacodeBig;
    @Bind(R.id.wx_hy)
    ImageView wxHy;
    @Bind(R.id.wx_py)
    ImageView wxPy;
    @Bind(R.id.qq_hy)
    ImageView qqHy;
    @Bind(R.id.qq_kj)
    ImageView qqKj;
    @Bind(R.id.fuzhi_url)
    Button fuzhiUrl;
    @Bind(R.id.fuzhi_ma)
    Button fuzhiMa;
    @Bind(R.id.tv_yqm)
    TextView tvYqm;
    @Bind(R.id.tv_url)
    TextView tvUrl;
    /**
     * The inflated layout is kept across onDestroyView, so a later onCreateView returns the same
     * hierarchy instead of inflating again.
     */
    private View view;
    /**
     * User level as text, null until loadSuccess runs; onViewClicked passes it to DispolizeReward
     * under the key "lever".
     */
    private String lever;
    String title, description, imagurl;
    private MentorHomePersenter persenter;
    /**
     * Last loaded data; the QR thread's UI callback reads its invite code as the cache key.
     */
    MentorHomeInfoBean.DataBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.shoutu_fragment, null);
        }
        // Bound on every call, not just the first, because onDestroyView unbinds and leaves the
        // fields null.
        ButterKnife.bind(this, view);
        if (null != mImacodeBig) {
            mImacodeBig.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    showPopMenu();
                    return true;
                }
            });
        }
        if (persenter == null) {
            persenter = new MentorHomePersenter(this);
        }
        // Data is requested on every onCreateView, so coming back to the fragment reloads the
        // page.
        persenter.getMentorinfo();
        return view;
    }


    /**
     * The result has secondBitmap's size and config, with firstBitmap drawn over it at mImacode's
     * left and top inside its parent. For example, with left 40 and top 120 the QR corner lands at
     * pixel (40,120) of the background; these offsets come from the screen layout and are not
     * scaled to the background's size.
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(secondBitmap.getWidth(), secondBitmap.getHeight(), secondBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(secondBitmap, new Matrix(), null);
        canvas.drawBitmap(firstBitmap, mImacode.getLeft(), mImacode.getTop(), null);
        return bitmap;
    }

    public void showPopMenu() {
        final AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), "提示");
        dialog.setDefaultMid("是否保存该图片到您的手机相册?");
        dialog.settitle(false);
        AlertInfoDialog.DefaultButtonGroup defaultButtonGroup = new AlertInfoDialog.DefaultButtonGroup(getContext());
        defaultButtonGroup.setConfirmBtnText("是");
        defaultButtonGroup.setCancelbtnText("否");
        defaultButtonGroup.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // While the drawing cache is enabled, getDrawingCache returns mImacode's rendered
                // pixels; disabling it afterwards releases that cache.
                mImacode.buildDrawingCache(true);
                mImacode.setDrawingCacheEnabled(true);
                Bitmap mbitmap = mergeBitmap(mImacode.getDrawingCache(),
                        BitmapFactory.decodeResource(getResources(), R.drawable.dispolize_zxing));
                if (mbitmap != null) {
                    // Saved under /MIMI/ on external storage, with the current time in
                    // milliseconds as the name, so each save creates a new file. A null merge
                    // result skips saving.
                    BitmapUtil.saveImageToGallery(getActivity(), mbitmap, Environment
                            .getExternalStorageDirectory() + "/MIMI/", String.valueOf(System.currentTimeMillis()) + ".jpg");
                }
                mImacode.setDrawingCacheEnabled(false);
            }
        });
        defaultButtonGroup.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(defaultButtonGroup);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView binds again, every bound field is null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.liner_go, R.id.go_tudi, R.id.go_tusun, R.id.wx_hy, R.id.wx_py,
            R.id.qq_hy, R.id.qq_kj, R.id.fuzhi_url, R.id.fuzhi_ma})
    public void onViewClicked(View view) {
        // A fresh bundle is built for each click; only the navigation cases put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.liner_go:
                bundle.putString("lever", lever);
                APPManager.getInstance().showActivity(getActivity(), DispolizeReward.class, bundle);
                break;
            case R.id.go_tudi:
                // go_tudi and go_tusun open the same activity, told apart only by shoutucurrIndex
                // 0 or 1.
                bundle.putInt("shoutucurrIndex", 0);
                APPManager.getInstance().showActivity(getActivity(), DispolizeGXActivity.class, bundle);
                break;
            case R.id.go_tusun:
                bundle.putInt("shoutucurrIndex", 1);
                APPManager.getInstance().showActivity(getActivity(), DispolizeGXActivity.class, bundle);
                break;
            case R.id.fuzhi_url:
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text currently shown; before loadSuccess fills tvUrl, that is
                // whatever the layout holds.
                copy.setText(tvUrl.getText().toString().trim());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.fuzhi_ma:
                ClipboardManager copyma = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                copyma.setText(tvYqm.getText().toString().trim());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.wx_hy:
            case R.id.wx_py:
                // Both WeChat ids share shareWX, which chooses the target from the id.
                shareWX(view.getId());
                break;
            case R.id.qq_hy:
                ShareUtils.qqShare(getActivity(), tvYqm.getText().toString().trim(), tvUrl.getText().toString().trim());
                break;
            case R.id.qq_kj:
                ShareUtils.qqQzoneShare(getActivity(), tvYqm.getText().toString().trim(), tvUrl.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the Tencent SDK first, whatever its codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtils.ShareUiListener());
        // QQ SDK request/result codes
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareUtils.ShareUiListener());
            }
        }
        if (requestCode == 11101 && resultCode == Activity.RESULT_OK) {
            // Login data is handled only for RESULT_OK; a cancelled result does not reach
            // handleLoginData.
            MainApplication.getInstance().getmTencent().handleLoginData(data, new ShareUtils.ShareUiListener());
        }
    }

    /**
     * The URL from the last WeChat share, refreshed from tvUrl on each call.
     */
    private String urlhttp = "";

    /**
     * Builds title, description and image URL from string resources, appending the invite code to
     * the title; with code "A1B2" the title ends in "A1B2". wx_hy passes scene 0 to
     * ShareUtils.ShareUrl and wx_py passes 1. Any other id does nothing, and if WeChat is not
     * installed only a toast is shown.
     */
    private void shareWX(int id) {
        IWXAPI mWeixinAPI = MainApplication.getInstance().getWechatapi();
        title = getResources().getString(R.string.sharetitle) + tvYqm.getText().toString().trim();
        description = getResources().getString(R.string.sharecontent);
        imagurl = getResources().getString(R.string.shareimg);
        urlhttp = tvUrl.getText().toString().trim();
        if (id == R.id.wx_hy) {
            if (mWeixinAPI.isWXAppInstalled()) {
                ShareUtils.ShareUrl(mWeixinAPI, urlhttp, imagurl, 0, getContext(), title, description);
            } else {
                ToastUtil.showToast("您还未安装微信相关应用");
            }
        } else if (id == R.id.wx_py) {
            if (mWeixinAPI.isWXAppInstalled()) {
                ShareUtils.ShareUrl(mWeixinAPI, urlhttp, imagurl, 1, getContext(), title, description);
            } else {
                ToastUtil.showToast("您还未安装微信相关应用");
            }
        }
    }

    @Override
    public void loadSuccess(MentorHomeInfoBean.DataBean dataBean) {
        // A null dataBean returns without changes, leaving whatever the views already show.
        if (dataBean != null) {
            bean = dataBean;
            // The bean is kept in CommonConfig.mentorBean and saved to preferences under the key
            // from CommonConfig.getSid().
            CommonConfig.mentorBean = bean;
            SPUtils.saveProduct(getContext(), CommonConfig.getSid(), bean);
            lever = dataBean.getUser_level() + "";
            tvYqm.setText(dataBean.getMy_invite_code() + "");
            // The level is shown with a "V." prefix, so level 3 reads "V.3", and lever becomes
            // "3".
            btDj.setText("V." + dataBean.getUser_level());
            tvShouru.setText(dataBean.getPrentice_income() + "元");
            tudiRenshu.setText("徒弟人数   " + dataBean.getPupil_count() + "人");
            tiduShouyi.setText("徒弟分成   " + dataBean.getPupil_allot() + "%");
            tusunShouyi.setText("徒孙分成   " + dataBean.getDisciple_allot() + "%");
            tusunRenshu.setText("徒孙人数   " + dataBean.getDisciple_count() + "人");
            // The URL and QR image are updated only when an invite URL is present; with an empty
            // URL the previous URL text and image stay.
            if (!StringTools.isEmpty(dataBean.getMy_invite_url())) {
                tvUrl.setText(dataBean.getMy_invite_url());
                // The QR bitmap is cached under the invite code as a string, so a new code misses
                // the cache and regenerates, while an unchanged code reuses the stored image.
                Bitmap bitmap = (Bitmap) SPUtils.readProduct(getContext(), "" + bean.getMy_invite_code());
                if (bitmap == null) {
                    createQRImage();
                } else {
                    mImacode.setImageBitmap(bitmap);
                }

            }
        }
    }

    /**
     * Returns /data/data/ plus the package name when external storage is mounted; otherwise
     * returns the app's internal files directory.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = new File(DATA_URL + getContext().getPackageName());
            return external.getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    public void createQRImage() {
        // The fixed file name means each generation overwrites the previous image.
        final String filePath = getFileRoot(getContext()) + File.separator + "qr_img.jpg";
        // Read here, on the UI thread: the user may leave before the thread ends, and then the
        // views are unbound and the fragment has no activity.
        final String url = tvUrl.getText().toString().trim();
        // Resources and activity are captured up front for the same reason as url.
        final Resources resources = getResources();
        final Activity activity = getActivity();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes url into a 200 by 200 image with the launcher icon as the logo and
                // writes it to filePath; the returned boolean chooses the branch below.
                if (QRCodeUtil.createQRImage(url, 200, 200,
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), filePath)) {
                    // View updates are posted back to the UI thread, since mImacode cannot be
                    // touched from the worker thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (bean != null) {
                                    // Caching the decoded file under the invite code lets the next
                                    // loadSuccess skip generation.
                                    SPUtils.saveProduct(getContext(), "" + bean.getMy_invite_code(), BitmapFactory.decodeFile(filePath));
                                }
                                mImacode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            } catch (Exception e) {
                                // If the views were unbound before this runs, mImacode is null,
                                // and the resulting exception is caught here.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On failure only the loading dialog is dismissed; the image view keeps its
                    // previous content.
                    RequestLoadingDialog.getInstance().dismissLoading();
                }
            }
        });
        thread.start();
    }



    /**
     * A failed load changes nothing on screen, so the page keeps whatever it showed before.
     */
    @Override
    public void showFailure() {

    }
}
