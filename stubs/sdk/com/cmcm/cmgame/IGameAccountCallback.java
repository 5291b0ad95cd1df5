package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): the game account. */
public interface IGameAccountCallback {
    void onGameAccount(String loginInfo);
}
