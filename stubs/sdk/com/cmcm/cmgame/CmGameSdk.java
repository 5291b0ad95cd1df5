package com.cmcm.cmgame;

import com.cmcm.cmgame.view.CmGameTopView;

/**
 * Plain stand-in for the CmGame mini-game SDK (no registry serves it; a game engine is not
 * rebuilt). It has no games: GameView lists none, no callback is ever called and the floating
 * view never shows, so the calls that set and remove them are accepted and nothing is kept.
 */
public final class CmGameSdk {
    private CmGameSdk() {
    }

    public static void setGameClickCallback(IAppCallback callback) {
    }

    public static void removeGameClickCallback() {
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
    }

    public static void removeGamePlayTimeCallback() {
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
    }

    public static void removeGameAdCallback() {
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
    }

    public static void removeGameAccountCallback() {
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
    }

    public static void removeGameExitInfoCallback() {
    }

    public static void setGameStateCallback(IGameStateCallback callback) {
    }

    public static void removeGameStateCallback() {
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
    }

    public static void removeGameListReadyCallback() {
    }

    public static void setMoveView(CmGameTopView view) {
    }
}
