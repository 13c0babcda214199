/*
 * Runs the example's first launch end to end and prints each step beside the SDK's log. The player
 * taps OK on the consent dialog and every permission asked for is granted. Twelve seconds of
 * main-thread time then pass in 100 ms steps. After each step, any newly started intent is
 * followed, so the splash screens and the game open in the order the SDK starts them.
 */
package com.galmelia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // Sends the log output to standard output, so the SDK's messages print between the step
        // lines.
        ShadowLog.stream = System.out;
        say("the launcher starts PhnSplashActivity");
        Activity splash = Device.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        say("the consent dialog shows; the player taps OK");
        consent.findViewById(splash.getResources().getIdentifier("ok", "id", splash.getPackageName())).performClick();
        say("the system grants " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Device.answerPermissions(splash, true);
        for (int second = 1; second <= 12; second++) {
            for (int step = 0; step < 10; step++) {
                Device.pass(100);
                // Peeks rather than takes, so the intent stays queued for startNextActivity, which
                // removes it.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                if (next != null) {
                    say("the system starts " + next.getComponent().getClassName());
                    Device.startNextActivity();
                }
            }
            say(second + " s");
        }
    }
}
