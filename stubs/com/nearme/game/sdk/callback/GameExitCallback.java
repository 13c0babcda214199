/*
 * Stand-in for the game-center SDK (com.nearme.game.sdk), which no registry serves: it keeps what
 * init is handed, asks before exit and logs page requests.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
