/*
 * Checks, on a running example game, what the SDK's ads put on screen and what they report to the
 * script. Each test starts from Harness.startGame with the NativeAd show flag cleared, so it gets
 * a fresh game activity and window manager. The helpers pick ad windows out of that manager's
 * views by class name or by a child id. Ads appear only after Device.pass runs the posted work.
 * The script's messages are read back from the bridge's log and compared in order. Where the code
 * under test measures real time, the tests also sleep on the wall clock.
 */
package com.galmelia.sdk;

import static com.galmelia.sdk.Harness.id;
import static com.galmelia.sdk.Harness.js;
import static com.galmelia.sdk.Harness.script;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galmelia.example.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The game's script calls Ads while the example game runs. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private Activity game;

    @Before
    public void startGame() throws Exception {
        // Static fields outlive a single test, so the flag is reset to false before each game
        // starts.
        ReflectionHelpers.setStaticField(NativeAd.class, "show", false);
        game = Harness.startGame();
    }

    private List<View> windows(String className) {
        List<View> found = new ArrayList<>();
        for (View view : Harness.windows(game)) {
            // Matching on the end of the class name lets a nested class be found by its "$Name"
            // suffix, as "$DragLayout" is below.
            if (view.getClass().getName().endsWith(className)) {
                found.add(view);
            }
        }
        return found;
    }

    private List<View> banners() {
        return windows(RelativeLayout.class.getName());
    }

    private List<View> nativeAds() {
        List<View> found = new ArrayList<>();
        for (View view : Harness.windows(game)) {
            // A window counts as a native ad when it holds a view with the id nativeImg, whatever
            // its own class.
            if (view.findViewById(id(game, "nativeImg")) != null) {
                found.add(view);
            }
        }
        return found;
    }

    private static void closeLatestAd() {
        // Clicks the first view in the latest dialog whose text is Close; with no such view,
        // withText gives null and the click throws.
        Harness.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close").performClick();
    }

    private static int bannerLoads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PHN_Banner")) {
            // Counts entries under PHN_Banner whose text is exactly "load Ad", one for each banner
            // load.
            loads += item.msg.equals("load Ad") ? 1 : 0;
        }
        return loads;
    }

    @Test
    public void bannerShowsAfterBannerTimeAndComesBackAfterClose() {
        assertSame(game, MyCallback.CO_ACTIVITY);
        // Stopping 100 ms short and then passing the last 100 ms pins the banner's appearance to
        // BannerTime itself.
        Device.pass(Ads.CONFIG.getBannerTime() - 100);
        assertTrue(banners().isEmpty());
        Device.pass(100);
        View banner = banners().get(0);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);

        Harness.withText(banner, "Close").performClick();
        assertTrue(banners().isEmpty());
        // After a close, one banner window is back once the recycle time has passed.
        Device.pass(Ads.CONFIG.getBannerRecyleTime());
        assertEquals(1, banners().size());
    }

    @Test
    public void failedBannerIsRemovedAndNotBroughtBack() {
        Ads.CONFIG.setBannerTime(0);
        new Banner(game, " ").show();
        assertEquals(1, banners().size());
        // A blank id makes the ad report failure on the next looper run, and that failure removes
        // the window that show added.
        Device.pass(0);
        assertTrue(banners().isEmpty());
        Device.pass(Ads.CONFIG.getBannerRecyleTime());
        assertEquals(2, bannerLoads());
    }

    @Test
    public void interstitialReportsShowAndCloseAndBlankIdDoesNothing() {
        Ads.showInterstial();
        Device.pass(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        closeLatestAd();
        // The interstitial reports its show as showInterstial and its close as closeFullScreen,
        // each with "true".
        assertEquals(asList(js("showInterstial", "true"), js("closeFullScreen", "true")), script());

        Ads.CONFIG.setInterstialId(" ");
        Ads.showInterstial();
        Device.pass(0);
        // A blank interstitial id opens no new dialog, so the latest stays the earlier one, and it
        // sends nothing to the script.
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(2, script().size());
    }

    @Test
    public void fullScreenVideoReportsShowAndClose() {
        Ads.showFullScreenVideo();
        Device.pass(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeLatestAd();
        // The full-screen video reports under the same two names as the interstitial.
        assertEquals(asList(js("showInterstial", "true"), js("closeFullScreen", "true")), script());
    }

    @Test
    public void rewardedVideoIsTrueOnlyAfterTheReward() {
        Ads.showRewardedVideo();
        Device.pass(6000);
        closeLatestAd();
        Ads.showRewardedVideo();
        Device.pass(1000);
        closeLatestAd();
        Device.pass(6000);
        new RewardedVideo(game, " ").show();
        Device.pass(0);
        RewardedVideo video = new RewardedVideo(game, "100005");
        video.onReward();
        video.onLandingPageClose();
        video.onVideoPlayClose(0);
        video = new RewardedVideo(game, "100005");
        video.onVideoPlayError("");
        video.onVideoPlayClose(0);
        // In order: closed after 6 s gives true; closed after 1 s gives false; a blank id gives
        // false; onReward before onVideoPlayClose gives true; onVideoPlayError before the close
        // gives false.
        assertEquals(asList(js("showRewardedVideo", "true"), js("showRewardedVideo", "false"),
                js("showRewardedVideo", "false"), js("showRewardedVideo", "true"),
                js("showRewardedVideo", "false")), script());
    }

    @Test
    public void nativeAdShowsWhereAskedWithItsImageUntilClosed() throws Exception {
        Ads.showNative(10, 20, 300, 200);
        Device.pass(0);
        View ad = nativeAds().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ad.getLayoutParams();
        // The four numbers handed to showNative become the window's x, y, width and height
        // unchanged.
        assertEquals(asList(10, 20, 300, 200), asList(params.x, params.y, params.width, params.height));
        ImageView image = ad.findViewById(id(game, "nativeImg"));
        // The image loads off the main thread, so the test sleeps in real time and runs the
        // looper, up to 250 times at 20 ms (about 5 s), until the drawable arrives.
        for (int wait = 0; wait < 250 && image.getDrawable() == null; wait++) {
            Thread.sleep(20);
            Device.pass(0);
        }
        assertNotNull(image.getDrawable());

        Ads.showNative(0, 0, 50, 50);
        Device.pass(0);
        // A second showNative while one is on screen adds no window and sends no message.
        assertEquals(1, nativeAds().size());
        ad.findViewById(id(game, "phn_close")).performClick();
        assertTrue(nativeAds().isEmpty());
        new NativeAd(game, " ", 0, 0, 50, 50).show();
        Device.pass(0);
        // The blank id adds a third message, "false", after the show and the close.
        assertEquals(asList(js("showNative", "true"), js("closeNative", "true"), js("showNative", "false")), script());
    }

    @Test
    public void backPressedAsksAndCancelKeepsTheGame() {
        Ads.backPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click posts work; pass(0) runs it so the prompt has closed before the checks.
        Device.pass(0);
        assertFalse(prompt.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void moreGameOpensTheLeisurePage() {
        Ads.moreGame();
        assertEquals(1, ShadowLog.getLogsForTag("GameCenterSDK").size());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; x is fixed at 5 and only y varies.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    /** A drag held longer than a tap, on the wall clock that DragLayout reads. */
    private static int drag(View view, float dy) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 1000 + dy);
        // The pause is real time because DragLayout reads the wall clock; a gesture held this long
        // counts as a drag, not a tap.
        Thread.sleep(550);
        touch(view, MotionEvent.ACTION_UP, 1000 + dy);
        return ((WindowManager.LayoutParams) view.getLayoutParams()).y;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void floatingButtonTapOpensMoreGamesAndDragStaysWithinHalfTheScreen() throws Exception {
        More.showWindow(game);
        Device.pass(100);
        View button = windows("$DragLayout").get(0);
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((WindowManager.LayoutParams) button.getLayoutParams()).gravity);
        touch(button, MotionEvent.ACTION_DOWN, 5);
        touch(button, MotionEvent.ACTION_UP, 5);
        Device.pass(0);
        assertEquals(1, ShadowLog.getLogsForTag("GameCenterSDK").size());

        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        // At xhdpi the density is 2, so the bound is half the screen height less 90 px.
        int bound = screen.heightPixels / 2 - Math.round(45 * screen.density);
        // The button starts at y -200, so a 50 px drag leaves it at -150; the two large drags then
        // stop at minus and plus the bound.
        assertEquals(-Math.round(100 * screen.density) + 50, drag(button, 50));
        assertEquals(-bound, drag(button, -5000));
        assertEquals(bound, drag(button, 10000));
    }

    @Test
    public void scriptMessagesNeedAnActivityWithAGlThread() {
        MyCallback.CO_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
        // A plain Activity has no runOnGLThread, so nothing reaches the script.
        MyCallback.rewardSuccess();
        assertTrue(script().isEmpty());
    }
}
