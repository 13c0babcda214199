/*
 * Shows a splash ad for the configured splash placement and then opens the game activity. onCreate
 * builds the ad with a fetch timeout of 3000 and the app label as both title and description. The
 * listener sends dismissal and both failure callbacks to gotoGameActivity, and onResume gives a
 * second way out when the user comes back to this screen.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAdActivity extends Activity {
    public static final String TAG = "PHN_SPLASH";
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * Stays false through the first onResume, which only arms it.
     */
    private boolean mCanJump = false;
    private SplashAd splashAd;

    private ISplashAdListener splashAdListener = new ISplashAdListener() {

        @Override
        public void onAdDismissed() {
            Log.e(TAG,"splash onAdDismissed");
            gotoGameActivity();
        }

        @Override
        public void onAdShow(String s) {
            Log.e(TAG,"splash onAdShow："+s);
        }

        @Override
        public void onAdShow() {
            Log.e(TAG,"splash onAdShow");
        }

        @Override
        public void onAdFailed(String s) {
            Log.e(TAG,"splash onAdFailed:"+s);
            gotoGameActivity();
        }

        @Override
        public void onAdFailed(int i, String s) {
            Log.e(TAG,"splash onAdFailed:"+i+",s:"+s);
            gotoGameActivity();
        }

        @Override
        public void onAdClick() {
            Log.e(TAG,"splash onAdClick");
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mPosId = Ads.CONFIG.getSplashId();
        SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).setTitle(Tools.getTitle(SplashAdActivity.this)).setDesc(Tools.getTitle(SplashAdActivity.this)).build();
        // The ad is only constructed here; the listener's callbacks decide when this screen
        // leaves.
        splashAd = new SplashAd(this, mPosId, splashAdListener, splashAdParams);
    }

    /**
     * Same hand-off as the launch screen: a launcher MAIN intent in a new task for the meta-data
     * class, then finish; with no meta-data it just finishes.
     */
    private void  gotoGameActivity(){
        String gameActivity = Tools.getGameActivity(SplashAdActivity.this);
        if(gameActivity == null){
            finish();
            return;
        }
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(getPackageName(), gameActivity);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate and is skipped; any later one, after the user left
        // this screen and came back, goes straight to the game.
        if (mCanJump) {
            gotoGameActivity();
        }
        mCanJump = true;
    }
}
