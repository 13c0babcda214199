/*
 * Shows one banner in its own overlay window at the bottom centre of the activity and rebuilds it
 * on a timer. show can wait getBannerTime() ms before initView runs. initView adds an empty
 * RelativeLayout window, creates the ad library's BannerAd with this object as listener, puts the
 * ad's view inside and starts loading. On close the window is removed, and if
 * getBannerRecyleTime() is positive initView runs again after that delay; a failure removes the
 * window without a retry.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class Banner implements IBannerAdListener {
    private static final String TAG = "PHN_Banner";
    private BannerAd ad;
    private Activity activity;
    private String posid;
    private RelativeLayout myLayout;
    private WindowManager windowManager;
    private Handler handler;

    public Banner(Activity activity, String posid) {
        this.posid = posid;
        this.activity = activity;
        windowManager = activity.getWindowManager();
        // Handler() binds to the Looper of the thread that builds it, so Banner must be built on a
        // thread that has one; both delayed initView calls run there.
        handler = new Handler();
    }


    public void show() {
        Log.e(TAG, "showBanner:" + Ads.CONFIG.getBannerTime());
        if (Ads.CONFIG.getBannerTime() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            }, Ads.CONFIG.getBannerTime());
        } else {
            initView();
        }
    }

    public void initView() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // FLAG_NOT_FOCUSABLE sends key input, including back presses, to the activity's own window
        // instead.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        myLayout = new RelativeLayout(activity);
        windowManager.addView(myLayout, layoutParams);

        ad = new BannerAd(activity, posid);
        ad.setAdListener(this);
        // The ad's view is added only when it is non-null; loadAd runs either way.
        View adView = ad.getAdView();
        if (adView != null) {
            myLayout.addView(adView);
        }
        ad.loadAd();
        Log.e(TAG, "load Ad");
    }

    @Override
    public void onAdReady() {
        Log.e(TAG, "onAdReady");
    }

    @Override
    public void onAdClose() {
        Log.e(TAG, "onAdClose");
        destroyView();
        // Each initView call makes a new window and a new BannerAd, so this repeats after every
        // close while the delay is positive.
        if(Ads.CONFIG.getBannerRecyleTime() > 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            }, Ads.CONFIG.getBannerRecyleTime());

        }
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "onAdShow");
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(TAG, "onAdFailed ：" + s);
        destroyView();
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.e(TAG, "onAdFailed i:" + i + ",s:" + s);
        destroyView();
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "onAdClick");
    }

    /**
     * WindowManager.removeView throws if myLayout is not attached; the error is caught and
     * printed.
     */
    private void destroyView() {
        try {
            windowManager.removeView(myLayout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
