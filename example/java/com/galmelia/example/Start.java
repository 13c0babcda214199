package com.galmelia.example;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game on a first launch, as a phone does, and prints the SDK's log:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static void say(String text) {
        System.out.println("=== " + text);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        say("the launcher starts PhnSplashActivity");
        Activity splash = Device.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        say("the consent dialog shows; the player taps OK");
        consent.findViewById(splash.getResources().getIdentifier("ok", "id", splash.getPackageName())).performClick();
        String[] asked = Device.answerPermissions(splash, true);
        say("the system grants " + String.join(", ", asked));
        for (int second = 1; second <= 12; second++) {
            for (int step = 0; step < 10; step++) {
                Device.pass(100);
                Activity started = Device.startNextActivity();
                if (started != null) {
                    say("the system starts " + started.getComponentName().getClassName());
                }
            }
            say(second + " s");
        }
    }
}
