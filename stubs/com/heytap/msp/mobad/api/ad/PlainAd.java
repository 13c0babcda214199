/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the stand-in ads share: answers come through the main looper, as from a network, and an
 * ad is a plain panel with its text and a close button.
 */
final class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_AD = -1;
    static final String BLANK_ID = "position id is blank";

    static boolean isBlank(String posId) {
        return posId == null || posId.trim().isEmpty();
    }

    static View view(Context context, String text, final Runnable onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        layout.addView(label);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
        layout.addView(close);
        return layout;
    }

    /**
     * A dialog over the activity; its close button dismisses it, then runs onClose.
     */
    static Dialog dialog(Activity activity, String text, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, text, new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                onClose.run();
            }
        }));
        dialog.show();
        return dialog;
    }
}
