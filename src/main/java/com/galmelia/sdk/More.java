/*
 * Adds a small draggable floating button in its own window at the top-right of the activity.
 * showWindow inflates the layout named phn_more into a DragLayout and adds it with non-focusable,
 * non-touch-modal flags, so touches outside the button still reach the game. A click on the button
 * calls MyMore.show through reflection. DragLayout turns vertical drags into y offsets and reports
 * them through MoveListener, whose handler here writes them into the window params and calls
 * updateViewLayout. The reported x is always 0, so the button moves only up and down.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class More {
    public static void showWindow(final Activity activity) {
        final DragLayout view = new DragLayout(activity);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The layout id is resolved by name at run time; getIdentifier gives 0 when phn_more does
        // not exist, and inflate then throws.
        View contentView = layoutInflater.inflate(activity.getResources().getIdentifier("phn_more", "layout", activity.getPackageName()), null);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(contentView, layoutparams);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Class cls = Class.forName("com.galmelia.sdk.MyMore");
                    cls.getMethod("show").invoke(null);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // With RIGHT and TOP gravity, params.x counts in from the right edge and params.y counts
        // down from the top.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        params.format = PixelFormat.RGBA_8888;
        final WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(view, params);
        // The listener mutates the same params object that was passed to addView, and then
        // re-applies it.
        view.setListener(new MoveListener() {
            @Override
            public void onMove(int x, int y) {
                params.x = x;
                params.y = y;
                wm.updateViewLayout(view, params);
            }
        });
    }

    private static class DragLayout extends LinearLayout {
        /**
         * Static, so every DragLayout shares the last raw touch point.
         */
        private static float sx;
        private static float sy;
        private MoveListener listener;
        private int x;
        /**
         * Vertical offset in pixels that is reported to the listener; each move adds its raw
         * delta, and it is clamped only on release.
         */
        private int y = -DisplayUtils.dp2px(100);
        /**
         * The screen's height in pixels.
         */
        private int sh;
        /**
         * Time of the last ACTION_DOWN in ms, used to tell a tap from a drag.
         */
        private long dt;

        public DragLayout(Context context) {
            super(context);
            sh = context.getResources().getDisplayMetrics().heightPixels;
        }

        public MoveListener getListener() {
            return listener;
        }

        public void setListener(MoveListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sx = ev.getRawX();
                    sy = ev.getRawY();
                    dt = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // a short press is passed on as a click
                    if (System.currentTimeMillis() - dt < 500) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // A release after 500 ms or more clamps y to within sh/2 minus 45dp on either
                    // side of zero. Example with sh 1920 and 45dp as 135px: a y of -1000 becomes
                    // -825, 900 becomes 825, and values in between stay as they are.
                    if (y < 0) {
                        if (y < -sh / 2 + DisplayUtils.dp2px(45)) {
                            y = -sh / 2 + DisplayUtils.dp2px(45);
                        }
                    }
                    if (y > 0) {
                        if (y > sh / 2 - DisplayUtils.dp2px(45)) {
                            y = sh / 2 - DisplayUtils.dp2px(45);
                        }
                    }
                    // Resets the reference point, so the next move measures from here.
                    sx = ev.getRawX();
                    sy = ev.getRawY();
                    listener.onMove(0, y);
                    // Returning false without calling super keeps the release from the child, so a
                    // long drag does not also fire its click.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Adds the raw delta since the previous event and reports the new y at once;
                    // the reference point is updated after the report.
                    x += ev.getRawX() - sx;
                    y += ev.getRawY() - sy;
                    listener.onMove(0, y);
                    sx = ev.getRawX();
                    sy = ev.getRawY();
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public interface MoveListener {
        void onMove(int x, int y);
    }
}
