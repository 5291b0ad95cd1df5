/*
 * Hosts the mini-game list and pays a small reward when a session meets two conditions. onCreate
 * inflates the GameView and registers this activity for seven SDK callbacks; gameClickCallback
 * remembers the game name, onGameAdAction records the latest ad type, and gamePlayTimeCallback
 * checks play time and ad type before showing a prompt whose confirmation posts an award request.
 * onDestroy removes each callback and clears the move view so the SDK stops calling this activity
 * once it is destroyed.
 */
package com.android.MimiMake.otherSdk;

import android.Utlis.ToastUtil;
import android.Utlis.UtlisIP;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.MimiMake.R;
import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.base.BaseNetWorkActivity;
import com.android.MimiMake.mine.data.DXWXBean;
import com.android.MimiMake.request.XiaoYouXiAwardRequest;
import com.android.MimiMake.utils.CommonConfig;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.IGameStateCallback;
import com.cmcm.cmgame.view.CmGameTopView;

public class MainXiaoYouxiSdkAct extends BaseNetWorkActivity implements IAppCallback, IGamePlayTimeCallback, IGameAdCallback,
        IGameAccountCallback, IGameExitInfoCallback, IGameStateCallback, IGameListReadyCallback {

    /**
     * Last play time reported by the SDK, in seconds.
     */
    private int playtime;
    /**
     * Holds the last adType from onGameAdAction, and the reward needs it to equal 1. Taking a
     * reward resets it, so each reward needs a video ad of its own.
     */
    private int lastAdType;
    /**
     * Name from the most recent game click, sent as the request's titleName; null if no game was
     * clicked in this activity.
     */
    private String gameNameTitle;
    private boolean isbegin = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        initTitleBar("小游戏");
        // Only a warning is shown on older devices; setup continues regardless.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        }
        GameView gameView = (GameView) findViewById(R.id.gameView);
        gameView.inflate(this);

        // Each registration here is paired with a removal in onDestroy.
        CmGameSdk.setGameClickCallback(this);
        CmGameSdk.setGamePlayTimeCallback(this);
        CmGameSdk.setGameAdCallback(this);
        CmGameSdk.setGameAccountCallback(this);
        CmGameSdk.setGameExitInfoCallback(this);
        CmGameSdk.setGameStateCallback(this);
        CmGameSdk.setGameListReadyCallback(this);
    }

    @Override
    public void gameClickCallback(String gameName, String gameId) {
        gameNameTitle = gameName;
        isbegin = true;
        Log.d("cmgamesdk_Main2Activity", gameId + "----" + gameName);
    }

    @Override
    public void gamePlayTimeCallback(final String gameId, int playTimeInSeconds) {
        playtime = playTimeInSeconds;
        // Example: a report of 89 seconds shows the time toast; 120 seconds with lastAdType 0
        // shows the ad toast; 120 seconds with lastAdType 1 opens the reward prompt.
        if (playTimeInSeconds < 90) {//游戏时长小于限制时长
            ToastUtil.showToastCenter("未满足体验时长");
        } else {
            if(lastAdType!=1){
                ToastUtil.showToastCenter("未观看视频广告");
            }else{
                Popwindow("0.02元", new OnPopwindowListener() {
                    @Override
                    public void onPickCompleted(String answer) {
                        // Cleared before the request is built, so a later play-time report cannot
                        // claim the same ad again.
                        lastAdType = 0;
                        XiaoYouXiAwardRequest request = new XiaoYouXiAwardRequest();
                        // The request carries the session id, the game id as task id, the
                        // remembered game name and the device IP.
                        request.sid = CommonConfig.getSid();
                        request.taskId = gameId;
                        request.titleName = gameNameTitle;
                        request.makeIp = UtlisIP.getIPAddress(MainXiaoYouxiSdkAct.this);
                        // No extra path segments are passed, and both handlers are empty, so the
                        // outcome of the award request is not shown to the user.
                        request.postRequest(new String[]{}
                                , new BaseResponseHandler<DXWXBean>() {
                                    @Override
                                    public void onSuccess(DXWXBean data) {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    }
                });
            }
        }
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + ":" + "playTimeInSeconds : " + playTimeInSeconds);
    }

    @Override
    public void onGameAdAction(String gameId, final int adType, int adAction) {
        // Overwritten on every ad event whatever adAction is, so only the most recent event
        // decides whether a reward is allowed.
        lastAdType = adType;
        Log.d("cmgamesdk_Main2Activity", "onGameAdAction gameId: " + gameId + " adType: " + adType + " adAction: " + adAction);

    }

    @Override
    public void onGameAccount(String loginInfo) {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo: " + loginInfo);
    }

    @Override
    public void gameExitInfoCallback(String exitInfo) {
        Log.d("cmgamesdk_Main2Activity", "gameExitInfoCallback: " + exitInfo);
    }

    @Override
    public void onGameListReady() {
        Log.d("cmgamesdk_Main2Activity", "onGameListReady");
    }

    @Override
    public void gameStateCallback(int state) {
        Log.d("cmgamesdk_Main2Activity", "gameStateCallback: " + state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CmGameSdk.removeGameClickCallback();
        // Clears any floating view set through initMoveView so the SDK does not keep it after this
        // activity ends.
        CmGameSdk.setMoveView(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameStateCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameListReadyCallback();
    }


    /**
     * Builds a draggable floating view over the game screen and hands it to the SDK through
     * setMoveView.
     */
    private void initMoveView() {
        final View moveView = LayoutInflater.from(this).inflate(R.layout.test_move_layout, null);
        CmGameTopView view = new CmGameTopView(moveView, new CmGameTopView.CmViewClickCallback() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainXiaoYouxiSdkAct.this, "这里被点击了", Toast.LENGTH_SHORT).show();
                // Tapping the floating view reveals button_two, and tapping button_two hides it
                // again.
                moveView.findViewById(R.id.button_two).setVisibility(View.VISIBLE);
            }
        });

        moveView.findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveView.findViewById(R.id.button_two).setVisibility(View.GONE);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is anchored to the end edge with a right margin of 100 and a top margin of 350,
        // in pixels since raw ints are used.
        params.gravity = Gravity.END;
        params.rightMargin = 100;
        params.topMargin = 350;
        view.setLayoutParams(params);
        view.setMoveEnable(true);
        // Asks the SDK to show the floating view once a game is displayed rather than over the
        // list.
        view.setNeedShowAfterGameShow(true);
        view.setScreenCallback(new CmGameTopView.ScreenEventCallback() {
            @Override
            public void onScreenTouch(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "屏幕点击：" + event.getAction() + ":" + event.getX() + "," + event.getY());
            }

            @Override
            public void onViewVisible() {
                Log.d("cmgamesdk_Main2Activity", "onVisible");
            }

            @Override
            public void onDrag(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "控件拖拽：" + event.getAction() + ":" + event.getX() + "," + event.getY());
            }
        });
        CmGameSdk.setMoveView(view);
    }

}
