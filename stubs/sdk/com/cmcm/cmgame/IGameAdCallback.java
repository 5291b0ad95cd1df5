package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): an ad shown in a game. */
public interface IGameAdCallback {
    void onGameAdAction(String gameId, int adType, int adAction);
}
