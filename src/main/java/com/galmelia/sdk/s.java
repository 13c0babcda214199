package com.galmelia.sdk;

import android.content.Context;

/**
 * Screen helpers. c is handed the context in Ads.initSdk before anything shows; b turns a size in
 * dp into pixels on this device.
 */
public class s {
    private static float density = 1;

    public static void c(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int b(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
