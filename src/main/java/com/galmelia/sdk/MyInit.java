/*
 * Initialises, in order, the game-center SDK with the configured app key, the shared image loader
 * with default settings, and the ad manager with the configured app id, then passes the ad
 * manager's result to the listener. Ads.CONFIG must already hold these keys.
 */
package com.galmelia.sdk;

import android.content.Context;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyInit {
    public static void init(final  Context context, final Ads.InitListener listener){
        GameCenterSDK.init(Ads.CONFIG.getAppkey(),context);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context)); //init imageLoader
        InitParams params = new InitParams.Builder().build();
        MobAdManager.getInstance().init(context, Ads.CONFIG.getAppid(), params, new IInitListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(String s) {
                // The failure text is dropped; the listener only learns that init failed.
                listener.onError();
            }
        });
    }
}
