/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fails for a blank app id, else succeeds.
     */
    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        if (appId == null || appId.trim().isEmpty()) {
            listener.onFailed("app id is blank");
        } else {
            listener.onSuccess();
        }
    }
}
