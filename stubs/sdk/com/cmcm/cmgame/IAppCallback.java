package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): a game was tapped. */
public interface IAppCallback {
    void gameClickCallback(String gameName, String gameId);
}
