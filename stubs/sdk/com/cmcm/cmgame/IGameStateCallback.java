package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): a game's state changed. */
public interface IGameStateCallback {
    void gameStateCallback(int state);
}
