/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Activity activity;
    private final String posId;
    private final FrameLayout adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        adView = new FrameLayout(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * Once loaded, the banner shows inside getAdView's view; its close button reports onAdClose.
     */
    public void loadAd() {
        PlainAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (PlainAd.isBlank(posId)) {
                    listener.onAdFailed(PlainAd.NO_AD, PlainAd.BLANK_ID);
                    return;
                }
                listener.onAdReady();
                adView.addView(PlainAd.view(activity, "Banner ad " + posId, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
                    }
                }));
                listener.onAdShow();
            }
        });
    }
}
