/*
 * Stand-in for the game-center SDK (com.nearme.game.sdk), which no registry serves: it keeps what
 * init is handed, asks before exit and logs page requests.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;
    private final String appKey;
    private final Context context;

    private GameCenterSDK(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    public static void init(String appKey, Context context) {
        instance = new GameCenterSDK(appKey, context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /**
     * Asks the player; confirming calls exitGame, cancelling only closes the prompt.
     */
    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: " + context.getPackageName() + ", app key " + appKey);
    }
}
