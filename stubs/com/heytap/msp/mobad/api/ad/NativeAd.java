/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/**
 * A load answers one ad whose image is a framework drawable, which Universal Image Loader reads
 * from the device without network.
 */
public class NativeAd {
    private static final String TAG = "NativeAdStub";
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (PlainAd.isBlank(posId)) {
                    listener.onAdFailed(new NativeAdError(PlainAd.NO_AD, PlainAd.BLANK_ID));
                    return;
                }
                INativeAdData data = new INativeAdData() {
                    @Override
                    public List<INativeAdFile> getImgFiles() {
                        return Collections.<INativeAdFile>singletonList(new INativeAdFile() {
                            @Override
                            public String getUrl() {
                                return "drawable://" + android.R.drawable.star_big_on;
                            }
                        });
                    }

                    @Override
                    public void onAdShow(View view) {
                        Log.i(TAG, "native ad shown: " + posId);
                    }

                    @Override
                    public void onAdClick(View view) {
                        Log.i(TAG, "native ad clicked: " + posId);
                    }
                };
                listener.onAdSuccess(Collections.singletonList(data));
            }
        });
    }
}
