/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * The video plays for PLAY_TIME, then completes and rewards; a close before that earns nothing.
 */
public class RewardVideoAd {
    static final long PLAY_TIME = 5000;
    private final Activity activity;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    private Dialog dialog;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            listener.onVideoPlayComplete();
            listener.onReward();
        }
    };

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        PlainAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (PlainAd.isBlank(posId)) {
                    listener.onAdFailed(PlainAd.NO_AD, PlainAd.BLANK_ID);
                    return;
                }
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        final long start = SystemClock.uptimeMillis();
        dialog = PlainAd.dialog(activity, "Rewarded video " + posId, new Runnable() {
            @Override
            public void run() {
                PlainAd.MAIN.removeCallbacks(complete);
                listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
            }
        });
        listener.onVideoPlayStart();
        PlainAd.MAIN.postDelayed(complete, PLAY_TIME);
    }

    public void destroyAd() {
        PlainAd.MAIN.removeCallbacks(complete);
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
