package com.android.MimiMake.base;

import android.base.BaseTitleActivity;
import android.widget.AlertInfoDialog;

import com.android.MimiMake.fragment.TempFragment;
import com.android.MimiMake.popwindow.CompelteRewardPick;

/**
 * Base of the app's screens under the title bar: the reward popup, and the in-app links and
 * shares that the tabs' fragments also offer.
 */
public class BaseNetWorkActivity extends BaseTitleActivity {
    /** the share link keys by share type: 0 WeChat friend, 1 WeChat moments, 2 QQ, 3 QQ space */
    private static final String[] SHARES = {"share_wx_friends", "share_wx_circle", "share_qq_friends", "share_qq_space"};

    public CompelteRewardPick popPick;
    private TempFragment links;

    /**
     * Shows the reward popup with award (e.g. "1.5元"); listener gets award when the user takes it.
     */
    public void Popwindow(final String award, final OnPopwindowListener listener) {
        if (popPick == null) {
            popPick = new CompelteRewardPick(this);
        }
        popPick.showPopWin(this);
        popPick.setAmount(award);
        popPick.setOnPickedListener(new CompelteRewardPick.OnPickedListener() {
            @Override
            public void onPickCompleted(String amount) {
                if (listener != null)
                    listener.onPickCompleted(award);
            }
        });
    }

    /** opens what an in-app link key (a banner's jump_url) names, through a fragment of this screen */
    public void jumpActivity(String jumpType) {
        if (links == null) {
            links = (TempFragment) getSupportFragmentManager().findFragmentByTag("links");
        }
        if (links == null) {
            links = new TempFragment();
            getSupportFragmentManager().beginTransaction().add(links, "links").commitNowAllowingStateLoss();
        }
        links.jumpActivity(jumpType);
    }

    public void share(int type) {
        jumpActivity(SHARES[type]);
    }

    /** a notice with one button that closes it */
    public void lockTips(String title, String message) {
        final AlertInfoDialog dialog = new AlertInfoDialog(this, title);
        dialog.setDefaultMid(message);
        AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(this);
        group.setConfirmBtnText("确定");
        group.setSingleButton();
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(group);
        dialog.show();
    }

    public interface OnPopwindowListener {
        void onPickCompleted(String amount);
    }
}
