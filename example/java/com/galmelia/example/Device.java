/*
 * Plays the system's part around the SDK in Robolectric tests: it launches the splash activity,
 * answers permission requests, moves the main looper's clock and turns the next started intent
 * into a live activity. Tests chain these calls. They launch, answer or dismiss what shows, pass
 * time so posted work runs, then call startNextActivity to follow the intent that work fired.
 * Every activity built here goes through setup(), so it comes back created, started and resumed.
 */
package com.galmelia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galmelia.sdk.PhnSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * The system's part for the example app under Robolectric: what Android itself does around the
 * SDK, and nothing of the SDK's own work.
 */
public final class Device {
    private Device() {
    }

    /** The launcher starts the app's MAIN activity. */
    public static PhnSplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(PhnSplashActivity.class, intent).setup().get();
    }

    /** The system answers the last permission request, its started intent: all granted, or all denied. */
    public static String[] answerPermissions(Activity activity, boolean grant) {
        // Takes the intent that the permission request left in the started queue, so that a later
        // startNextActivity does not pick it up as an activity to start.
        shadowOf(activity).getNextStartedActivity();
        // The activity must already have asked for permissions; with no request this is null and
        // the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Only a grant changes the application's permission state, so later permission checks
        // agree with the results passed to the callback; a denial leaves that state as it was.
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    /** The clock moves on, and what falls due on the main thread runs. */
    public static void pass(long millis) {
        // idleFor moves the clock forward and runs each message that falls due within that span;
        // pass(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the next started intent names, or returns null when there is none. */
    public static Activity startNextActivity() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The intent must name an explicit component, or getComponent is null; a class that is not
        // an Activity fails in asSubclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
