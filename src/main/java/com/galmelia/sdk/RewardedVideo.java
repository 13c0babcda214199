package com.galmelia.sdk;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Acts as the listener for its own ad. rewardSuccess starts false and is set only by onReward, so
 * use one instance per video. Only the first of a play error, a close and a landing-page close
 * reaches MyCallback.
 */
public class RewardedVideo implements IRewardVideoAdListener {
    private static final String TAG = "PHN_RewardedVideo";
    private String posid;
    private Activity activity;
    private RewardVideoAd rewardVideoAd;
    private boolean rewardSuccess;
    private boolean outcomeSent;

    public RewardedVideo(Activity activity, String posid) {
        this.posid = posid;
        this.activity = activity;
    }

    /**
     * Fetch gives up after 3000 ms; playback starts from onAdSuccess.
     */
    public void show(){
        rewardVideoAd = new RewardVideoAd(activity, posid, this);
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        rewardVideoAd.loadAd(rewardVideoAdParams);
        Log.e(TAG,"load Ad");
    }

    /**
     * Errors from destroyAd are only logged, so the error callback still runs.
     */
    private void closeVideo(){
        if(rewardVideoAd != null){
            try{
                rewardVideoAd.destroyAd();
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onAdSuccess() {
        Log.e(TAG,"onAdSuccess");
        if(rewardVideoAd.isReady()){
            rewardVideoAd.showAd();
            Log.e(TAG,"play video now!");
        }
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(TAG,"onAdFailed ："+s);
        closeVideo();
        MyCallback.rewardError();
    }

    @Override
    public void onAdFailed(int code, String s) {
        Log.e(TAG,"onAdFailed i:"+code+",s:"+s);
        closeVideo();
        MyCallback.rewardError();
    }

    @Override
    public void onAdClick(long l) {
        Log.e(TAG,"onAdClick");

    }

    @Override
    public void onVideoPlayStart() {
        Log.e(TAG,"onVideoPlayStart");

    }

    @Override
    public void onVideoPlayComplete() {
        Log.e(TAG,"onVideoPlayComplete");
    }

    @Override
    public void onVideoPlayError(String s) {
        Log.e(TAG,"onVideoPlayError");
        if(!outcomeSent){
            outcomeSent = true;
            MyCallback.rewardError();
        }
    }

    /**
     * The outcome is decided on close, unless an error or the landing page decided it before:
     * success only if onReward fired first.
     */
    @Override
    public void onVideoPlayClose(long l) {
        Log.e(TAG,"onVideoPlayClose");
        closeVideo();
        if(outcomeSent){
            return;
        }
        outcomeSent = true;
        if(rewardSuccess){
            MyCallback.rewardSuccess();
        }else{
            MyCallback.rewardError();
        }
    }

    @Override
    public void onLandingPageOpen() {
        Log.e(TAG,"onLandingPageOpen");
    }

    /**
     * The same decision is made when the user returns from the landing page, if the video has
     * not already decided it.
     */
    @Override
    public void onLandingPageClose() {
        Log.e(TAG,"onLandingPageClose");
        if(outcomeSent){
            return;
        }
        outcomeSent = true;
        if(rewardSuccess){
            MyCallback.rewardSuccess();
        }else{
            MyCallback.rewardError();
        }
    }

    @Override
    public void onReward(Object... objects) {
        Log.e(TAG,"onReward");
        rewardSuccess = true;
    }
}
