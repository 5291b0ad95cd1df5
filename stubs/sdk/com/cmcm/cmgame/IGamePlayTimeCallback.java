package com.cmcm.cmgame;

/** Stand-in for a CmGame SDK callback (see CmGameSdk): how long a game was played. */
public interface IGamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}
