package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): the game list is ready. */
public interface IGameListReadyCallback {
    void onGameListReady();
}
