package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): a game was left. */
public interface IGameExitInfoCallback {
    void gameExitInfoCallback(String exitInfo);
}
