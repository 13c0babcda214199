/*
 * Hands exit to the game center SDK; when that SDK calls back exitGame, System.exit(0) ends the
 * process. Ads.backPressed builds this class reflectively.
 */
package com.galmelia.sdk;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;

public class Exit {
    public void exit(Activity activity) {
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {

            @Override
            public void exitGame() {
                System.exit(0);
            }
        });
    }
}
