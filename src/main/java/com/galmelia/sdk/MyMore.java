/*
 * Forwards to the game-center SDK singleton's jumpLeisureSubject call.
 */
package com.galmelia.sdk;

import com.nearme.game.sdk.GameCenterSDK;

public class MyMore {
    public static  void show(){
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }
}
