/*
 * Covers the first launch: the consent dialog and its agreement links, the permission request,
 * setup from phn_config, the health notice and the splash ad, up to the game activity. Ads.CONFIG
 * is cleared before each test, so a non-null value afterwards shows setup ran within that test.
 * Tests pass time just short of each step and then past it, which pins each next activity to its
 * exact millisecond. Two tests swap the app's assets through Harness.ConfigApp to give setup a
 * blank app id or splash id.
 */
package com.galmelia.sdk;

import static com.galmelia.sdk.Harness.id;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelia.example.Device;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/** The consent dialog, the agreement pages, the SDK's setup and the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void noConfigYet() {
        Ads.CONFIG = null;
    }

    @Test
    public void firstLaunchOkAsksPermissionsAndAnyAnswerSetsUp() throws Exception {
        PhnSplashActivity splash = Device.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Setup waits for the consent answer, so no config exists while the dialog shows.
        assertNull(Ads.CONFIG);

        consent.findViewById(id(splash, "ok")).performClick();
        assertFalse(consent.isShowing());
        // A denial still sets the SDK up; the result also fixes which permissions are asked for
        // and in what order.
        String[] asked = Device.answerPermissions(splash, false);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        assertNotNull(Ads.CONFIG);
    }

    @Test
    public void cancelSetsUpAtOnceAndLaterLaunchesSkipTheDialog() throws Exception {
        PhnSplashActivity first = Harness.launchAndCancel();
        // Cancel asks for no permissions.
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertNotNull(Ads.CONFIG);

        noConfigYet();
        Dialog consent = ShadowDialog.getLatestDialog();
        Device.launch();
        // The earlier answer is kept, so the second launch shows no new dialog and the latest
        // stays the same object, yet setup runs again.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertNotNull(Ads.CONFIG);
    }

    @Test
    public void agreementRangesOpenTheirPagesUntilClosed() throws Exception {
        PhnSplashActivity splash = Device.launch();
        TextView text = ShadowDialog.getLatestDialog().findViewById(id(splash, "phn_clickTextView"));
        // Each link is found by its character offset in the dialog text, 32 and 47, and checked
        // over six characters; changing the agreement text moves them.
        String[][] pages = {{"32", "yszc.html"}, {"47", "yhxy.html"}};
        for (String[] page : pages) {
            int start = Integer.parseInt(page[0]);
            ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(start, start + 6, ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(text);

            Dialog dialog = ShadowDialog.getLatestDialog();
            WebView webView = dialog.findViewById(id(splash, "phn_webview"));
            try (InputStream in = splash.getAssets().open(page[1])) {
                // The \A delimiter makes the whole stream a single token.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
            }
            dialog.findViewById(id(splash, "phn_close")).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void setupReadsConfigShowsHealthNoticeThenSplashAd() throws Exception {
        PhnSplashActivity splash = Harness.launchAndCancel();
        // The app id comes from the example app's own phn_config.
        assertEquals("30000101", Ads.CONFIG.getAppid());
        assertNotNull(GameCenterSDK.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());

        // The first child of the content view is the layout the splash set, and its first child is
        // the notice image.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView notice = (ImageView) layout.getChildAt(0);
        int jkzg = splash.getResources().getIdentifier("jkzg", "drawable", splash.getPackageName());
        assertEquals(jkzg, shadowOf(notice.getDrawable()).getCreatedFromResId());
        // Nothing has started at 1400 ms; at 1500 ms the splash finishes and starts the splash ad.
        Device.pass(1400);
        assertNull(Device.startNextActivity());
        Device.pass(100);
        assertTrue(splash.isFinishing());
        assertTrue(Device.startNextActivity() instanceof SplashAdActivity);
    }

    @Test
    @Config(application = Harness.ConfigApp.class)
    public void failedSetupGoesToTheGameWithoutSplashAd() throws Exception {
        // MobAdManager.init fails for a blank app id, so setup fails and the game starts with no
        // splash ad.
        Harness.ConfigApp.assets = Harness.assetsWith("{\"appid\":\" \",\"splashId\":\"100001\"}");
        Harness.throughHealthNotice();
        // Cleared once setup has read the file, so later activities and other tests use the real
        // assets.
        Harness.ConfigApp.assets = null;
        assertTrue(Device.startNextActivity() instanceof AppActivity);
    }

    @Test
    public void splashAdShowsTitledWithTheAppLabelThenOpensTheGame() throws Exception {
        Harness.throughHealthNotice();
        SplashAdActivity ad = (SplashAdActivity) Device.startNextActivity();
        String label = Tools.getTitle(ad);
        assertEquals("Galmelia Example", label);
        ViewGroup content = ad.findViewById(android.R.id.content);
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The title shows the label twice, on two lines.
        assertEquals(label + "\n" + label, title.getText().toString());
        // The ad opens the game at 3000 ms, not before.
        Device.pass(2900);
        assertNull(Device.startNextActivity());
        Device.pass(100);
        assertTrue(Device.startNextActivity() instanceof AppActivity);
    }

    @Test
    public void failedSplashAdStillOpensTheGame() throws Exception {
        Harness.throughHealthNotice();
        // With a blank splash id the ad fails, and the game is already started without any time
        // passing.
        Ads.CONFIG.setSplashId(" ");
        assertTrue(Device.startNextActivity() instanceof SplashAdActivity);
        assertTrue(Device.startNextActivity() instanceof AppActivity);
    }

    @Test
    public void returnAfterPauseOpensTheGame() throws Exception {
        ActivityController<SplashAdActivity> ad = Robolectric.buildActivity(SplashAdActivity.class);
        // The config is read directly because no launch ran setup; the ad is built without an
        // intent.
        Ads.CONFIG = Tools.readConfig(RuntimeEnvironment.getApplication());
        ad.setup().pause();
        // A paused ad starts nothing; resuming it opens the game.
        assertNull(Device.startNextActivity());
        ad.resume();
        assertTrue(Device.startNextActivity() instanceof AppActivity);
    }

    @Test
    @Config(application = Harness.ConfigApp.class)
    public void withoutAGameActivityBothSplashScreensClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the sdk_gameactivity meta-data leaves no game activity named in the package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("sdk_gameactivity");
        Harness.ConfigApp.assets = Harness.assetsWith("{\"appid\":\" \",\"splashId\":\" \"}");
        PhnSplashActivity splash = Harness.launchAndCancel();
        Harness.ConfigApp.assets = null;
        Device.pass(1500);
        assertTrue(splash.isFinishing());
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        Device.pass(0);
        // Built directly, the ad finishes on the next looper run and starts nothing.
        assertTrue(ad.isFinishing());
        assertNull(Device.startNextActivity());
    }

    @Test
    public void missingOrMalformedConfigIsNull() throws Exception {
        // Null gives assets with no phn_config, and the cut-off JSON is malformed; both must read
        // as null.
        for (final String text : new String[]{null, "{\"appid\":"}) {
            final AssetManager assets = Harness.assetsWith(text);
            // Overriding getAssets means readConfig sees only the generated assets.
            ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            };
            assertNull(Tools.readConfig(context));
        }
    }
}
