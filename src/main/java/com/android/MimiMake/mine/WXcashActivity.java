/*
 * Screen where the user binds their account with a verification code shown through a QR image.
 * onCreate reads the cached user data. If the flag allows it, onCreate fills five instruction
 * lines, adds long-press saving of the QR image and asks the presenter for the QR. Otherwise it
 * shows a dialog that closes the screen. The presenter reports back through the BDWXView
 * callbacks: loadGongHao sets imgurl, which the long-press save reads, and loadSuccess updates the
 * cached user data and decides whether to prompt for a phone binding.
 */
package com.android.MimiMake.mine;

import android.Utlis.BitmapUtil;
import android.Utlis.GlideImageLoader;
import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.APPManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AlertInfoDialog;
import android.widget.Button;
import android.widget.ClearEditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.mine.data.QrcodeBean;
import com.android.MimiMake.mine.persenter.BDWXPersenter;
import com.android.MimiMake.mine.view.BDWXView;
import com.android.MimiMake.splash.Bean.UserInfoBean;
import com.android.MimiMake.utils.CommonConfig;

public class WXcashActivity extends BaseNetWorkActivity implements BDWXView {

    @Bind(R.id.wx_code_img)
    ImageView wxCodeImg;
    @Bind(R.id.ed_code)
    ClearEditText edCode;
    @Bind(R.id.bt_bangdwx)
    Button btBangdwx;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv_gonghao)
    TextView tvGonghao;
    private BDWXPersenter persenter;
    /**
     * Cached user data, which can be null. When it is null, onCreate takes the lock branch and
     * loadSuccess skips the cache update.
     */
    UserInfoBean.DataBean useData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_cash_layout);
        ButterKnife.bind(this);

        initTitleBar("微信绑定");
        useData = CommonConfig.getUseData();
        // Both a non-null user and the open flag are required; any other case shows only the
        // closing dialog and sends no request.
        if (useData != null && useData.isIs_open_tixian_weixin()) {
            // The two-argument Html.fromHtml exists from API 24 onward. Older devices use the
            // one-argument form, and each pair renders the same string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv1.setText(Html.fromHtml(StringTools.setWXTextStyled("1、长按上方二维码，点击“", "储存图像", "”，将二维码保存到手机相册；"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv1.setText(Html.fromHtml(StringTools.setWXTextStyled("1、长按上方二维码，点击“", "储存图像", "”，将二维码保存到手机相册；")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv2.setText(Html.fromHtml(StringTools.setWXTextStyled("2、打开微信，找到“", "扫一扫", "”，点击“", "相册", "”；"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv2.setText(Html.fromHtml(StringTools.setWXTextStyled("2、打开微信，找到“", "扫一扫", "”，点击“", "相册", "”；")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv3.setText(Html.fromHtml(StringTools.setWXTextStyled("3、选择“", "二维码", "”图片，手机会自动识别；"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv3.setText(Html.fromHtml(StringTools.setWXTextStyled("3、选择“", "二维码", "”图片，手机会自动识别；")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv4.setText(Html.fromHtml(StringTools.setWXTextStyled("4、关注赚宝服务号，点击“", "绑定账号", "”；"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv4.setText(Html.fromHtml(StringTools.setWXTextStyled("4、关注赚宝服务号，点击“", "绑定账号", "”；")));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv5.setText(Html.fromHtml(StringTools.setWXTextStyled("5、再下方输入获得的“", "验证码", "”，进行绑定！"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv5.setText(Html.fromHtml(StringTools.setWXTextStyled("5、再下方输入获得的“", "验证码", "”，进行绑定！")));
            }
            // Places the cursor after any prefilled text instead of at the start.
            edCode.setSelection(edCode.getText().length());
            edCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            wxCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showPopMenu();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            //获取公众号
            if (persenter == null) {
                persenter = new BDWXPersenter(this);
            }
            persenter.loadQrcode();
        } else {
            // Confirming this dialog finishes the activity, so the screen cannot be used when the
            // flag is off.
            lockTips("温馨提示", "今日微信提现已达上限\n请使用支付宝提现。");
        }

    }

    @Override
    public void loadGongHao(QrcodeBean qrcode) {
        // With a null bean or null data nothing changes, and imgurl stays empty, so a long press
        // on the image saves nothing.
        if (qrcode != null && qrcode.getData() != null) {
            // Kept for showPopMenu, which downloads the image again from this URL to save it.
            imgurl = qrcode.getData().getQrcode_url();
            GlideImageLoader.getInstance().loadImage(this, qrcode.getData().getQrcode_url(), wxCodeImg);
            tvGonghao.setText("微信公众号:" + qrcode.getData().getGong_name());
        }
    }

    @Override
    public void showQRFailure() {

    }

    @Override
    public void loadAlreadyBound() {

    }


    @Override
    public void lockTips(String title, String message) {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, title);
        dialog.setTopTextColor(getResources().getColor(R.color.black));
        dialog.setDefaultMid(message);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(this);
        group.setConfirmBtnText("确定");
        group.setSingleButton();
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Dismiss then finish; confirming leaves the screen entirely.
                finish();
            }
        });
        dialog.setCustomFooterContent(group);
        dialog.show();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * even though the bitmap is produced on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only messages tagged 821 are handled, matching the tag set in showPopMenu's worker
            // thread.
            if (msg.what == 821) {//保存二维码
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    // A null bitmap is skipped. The file name is the current time in milliseconds
                    // plus .jpg, so successive saves get distinct names unless two happen in the
                    // same millisecond.
                    BitmapUtil.saveImageToGallery(WXcashActivity.this, bitmap, Environment.getExternalStorageDirectory()
                            + "/MIMI/", System.currentTimeMillis() + ".jpg");  /**格式为JPG*/
                }
            }
        }
    };
    /**
     * Starts empty so the save path in showPopMenu does nothing until loadGongHao supplies a URL.
     */
    private String imgurl = "";

    /**
     * 长按提示
     */
    public void showPopMenu() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "提示");
        dialog.setDefaultMid("是否保存该图片到您的手机相册?");
        dialog.settitle(false);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(this);
        group.setConfirmBtnText("是");
        group.setCancelbtnText("否");
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The dialog always closes on confirm, but the download starts only once a URL is
                // known.
                if (!StringTools.isEmpty(imgurl)) {
                    //保存图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapUtil.url2bitmap(imgurl);
                            // obtainMessage takes a pooled Message already aimed at mHandler; what
                            // and obj must be set before sending.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 821;
                            msg.obj = bitmap;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
            }
        });
        group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.setCustomFooterContent(group);
        dialog.show();
    }


    @OnClick(R.id.bt_bangdwx)
    public void onViewClicked() {
        // A code that trims to empty, such as "   ", shows a toast and sends no request.
        if (StringTools.isEmpty(edCode.getText().toString().trim())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (persenter == null) {
            persenter = new BDWXPersenter(this);
        }
        // Sends the same trimmed text that passed the emptiness check.
        persenter.bindWeixin(edCode.getText().toString().trim());
    }

    /**
     * 验证成功
     */
    @Override
    public void loadSuccess() {
        // The broadcast goes out before the cache update and does not depend on whether useData is
        // null.
        sendBroadcast(new Intent(CommonConfig.BROADCAET_RECEIVER_UPDATAAWARD));//通知更新奖励

        if (useData != null) {
            // Marks the cached user as bound with the string "true" and writes it back so later
            // reads of CommonConfig see it.
            useData.setWeixin("true");
            CommonConfig.setUseData(useData);
        }
        // A null useData falls to the else branch, so the user still gets the success toast and
        // the screen closes.
        if (useData != null && StringTools.isEmpty(useData.getPhone())) {
            showBindPhoneTip();
        } else {
            ToastUtil.showToastCenter("绑定成功");
            finish();
        }
    }

    private void showBindPhoneTip() {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, "温馨提示");
        dialog.setDefaultMid("为了您的账号完全，请再绑定手机号");
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(this);
        group.setCancelbtnText("取消");
        group.setConfirmBtnText("确定");
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Finishes this screen before opening PhonebdActivity, so back navigation does not
                // return here; cancel also finishes.
                finish();
                APPManager.getInstance().showActivity(WXcashActivity.this, PhonebdActivity.class);
            }
        });
        group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCustomFooterContent(group);
        dialog.show();
    }

    /**
     * 验证失败
     */
    @Override
    public void showFailure() {
        // The screen stays open with the entered code so the user can retry.
        ToastUtil.showToast("绑定失败");
    }
}
