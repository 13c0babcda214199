/*
 * Keeps the density from the last init in one static field shared by all callers; before init it
 * is 1, so dp2px(45) gives 45.
 */
package com.galmelia.sdk;

import android.content.Context;

/**
 * Screen helpers. init is handed the context in Ads.initSdk before anything shows; dp2px turns a
 * size in dp into pixels on this device.
 */
public class DisplayUtils {
    private static float density = 1;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 is 4.5 + 0.5, which
        // gives 5.
        return (int) (dp * density + 0.5f);
    }
}
