/*
 * Launch screen that, on first run only, shows a consent dialog whose text links open bundled HTML
 * pages, then calls Ads.initSdk, shows a full-screen image for 1500 ms and either calls
 * Ads.showSplash or opens the game activity. Both dialog buttons end in showSplash; accepting goes
 * through the system permission prompt and onRequestPermissionsResult first. A lifecycle callback,
 * registered just before leaving, watches for the game activity's creation and hands it to Ads and
 * MyCallback.
 */
package com.galmelia.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhnSplashActivity extends Activity {
    public static final String TAG = "PHN_MAIN";
    /**
     * All three start false and change only in checkPermission; requestPermission reads them to
     * skip permissions already held.
     */
    private boolean fileGranted, deviceGranted, locGranted;
    private SharedPreferences preferences;

    /**
     * Registered on the Application, so it keeps running after this activity finishes and sees the
     * game activity being created.
     */
    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            String actName = activity.getLocalClassName();
            String gameClass = Tools.getGameActivity(PhnSplashActivity.this);
            // Compares getLocalClassName, which drops this app's package prefix, with the raw
            // meta-data string; on a match the new activity is handed to Ads and MyCallback and
            // Ads.showBanner is called.
            if(actName.equals(gameClass)){
                Ads.setActivity(activity);
                MyCallback.CO_ACTIVITY = activity;
                Ads.showBanner();
            }
            Log.e(TAG,"create act:"+activity);

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Log.e(TAG,"onActivityResumed act:"+activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("configs",Activity.MODE_PRIVATE);
        // The flag is saved as true before the dialog is built, so the dialog shows at most once
        // until app data is cleared, even if the user leaves without pressing a button.
        boolean req_inited = preferences.getBoolean("req_inited",false);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("req_inited",true);
        editor.commit();
        if(!req_inited){
            View  rootView = LayoutInflater.from(this).inflate(getResources().getIdentifier("reqpermisson","layout",getPackageName()),null);
            final Dialog dialog = new Dialog(this,getResources().getIdentifier("allDialog","style",getPackageName()));
            dialog.setContentView(rootView);
            // Neither back nor an outside tap closes the dialog, so one of the two buttons must be
            // pressed.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView clickTextView = rootView.findViewById(getResources().getIdentifier("phn_clickTextView","id",getPackageName()));
            initText(clickTextView);
            rootView.findViewById(getResources().getIdentifier("ok","id",getPackageName())).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting does not call showSplash here; it runs from
                    // onRequestPermissionsResult once the system prompt is answered.
                    requestPermission(PhnSplashActivity.this);
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            rootView.findViewById(getResources().getIdentifier("cancel","id",getPackageName())).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining skips the permission prompt and goes straight on.
                    showSplash();
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }else{
            showSplash();
        }
    }

    /**
     * Turns two fixed stretches of the text into links that open bundled HTML assets in a dialog.
     */
    private void initText(TextView textView){
        String text = String.valueOf(textView.getText());
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showHtml("yhxy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#B0C4DE"));
                textPaint.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showHtml("yszc.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#B0C4DE"));
                textPaint.setUnderlineText(false);
            }
        };

        // Offsets are fixed: characters 32 up to 38 open yszc.html and 47 up to 53 open yhxy.html,
        // so the layout's text must be at least 53 characters long, or setSpan throws, and
        // rewording it moves the links.
        spannable.setSpan(clickableSpan2,32,38,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan,47,53,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps would not reach the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }

    /**
     * Replaces the screen with the drawable jkzg, stretched to fill it, and goes on after 1500 ms;
     * flag says whether ad init succeeded.
     */
    private void showJkzg(final boolean flag){
        RelativeLayout layout = new RelativeLayout(this);
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(imageView,params);
        setContentView(layout);

        int resId = getResources().getIdentifier("jkzg","drawable",getPackageName());
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Registered only now, right before leaving, so the callback is in place when the
                // game activity is created.
                getApplication().registerActivityLifecycleCallbacks(callbacks);
                // With ads initialised the flow is handed to Ads.showSplash; otherwise it goes
                // straight to the game.
                if(flag){
                    Ads.showSplash(PhnSplashActivity.this);
                }else{
                    gotoGameActivity();
                }
            }
        },1500);
    }

    private void showSplash(){
        // The app moves on for both outcomes; they differ only in whether Ads.showSplash runs
        // after the image.
        Ads.initSdk(this.getApplicationContext(), new Ads.InitListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG,"init Success");
                showJkzg(true);
            }

            @Override
            public void onError() {
                Log.e(TAG,"init error");
                showJkzg(false);
            }
        });
    }

    private void gotoGameActivity(){
        // go to the game
        String gameActivity = Tools.getGameActivity(PhnSplashActivity.this);
        if(gameActivity == null){
            finish();
            return;
        }
        // Launches the class named in meta-data as a launcher MAIN intent in a new task, then
        // finishes so back does not return to this screen.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(getPackageName(), gameActivity);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a bundled asset page in a dialog that only its close button dismisses.
     */
    private void showHtml(String name) {
        View  rootView = LayoutInflater.from(this).inflate(getResources().getIdentifier("phn_webview","layout",getPackageName()),null);
        final Dialog dialog = new Dialog(this,getResources().getIdentifier("allDialog","style",getPackageName()));
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WebView webView = rootView.findViewById(getResources().getIdentifier("phn_webview","id",getPackageName()));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        Button close = rootView.findViewById(getResources().getIdentifier("phn_close","id",getPackageName()));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        String html = readHtml(name);
        webView.loadDataWithBaseURL(null, html, "text/html","UTF-8", null);
        dialog.show();
    }

    /**
     * Sizes the buffer by available(), fills it with one read and decodes it as UTF-8; a missing
     * asset or any exception leaves the result null.
     */
    private String readHtml(String name){
        String result = null;
        // start read
        try (InputStream inputStream = getAssets().open(name)) {
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            result = new String(buffer,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    private boolean isPermissionGranted(){
        return fileGranted && deviceGranted &&  locGranted;
    }

    /**
     * Asks only for permissions whose flag is false; with the flags still at their initial false,
     * all three (phone state, fine location, external storage writing) are requested under code
     * 1024.
     */
    public void  requestPermission(Activity act){
        List<String> ps = new ArrayList<>();
        if(!deviceGranted){
            ps.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(!locGranted){
            ps.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(!fileGranted){
            ps.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] permissions = new String[ps.size()];
        for(int i =0; i<permissions.length;i++){
            permissions[i] = ps.get(i);
        }
        ActivityCompat.requestPermissions(act,permissions,1024);
    }


    /**
     * Refreshes the three flags from the current grant state.
     */
    public void checkPermission(Activity act){
        fileGranted = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        deviceGranted = ContextCompat.checkSelfPermission(act,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        locGranted = ContextCompat.checkSelfPermission(act,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        if (permissions != null  && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                granted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                if (!granted) {
                    break;
                }
            }
        }
        showSplash();
    }

}
