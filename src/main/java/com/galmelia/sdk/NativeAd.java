/*
 * Loads one native ad for a placement and shows it as a separate window over the activity at a
 * fixed position and size. show starts a load, and the first returned ad goes to initView.
 * initView inflates the layout, adds it through the activity's WindowManager, loads the ad's first
 * image into it, wires clicks and reports the impression. A static flag lets only one such window
 * be shown at a time, and failure, success and closing are reported to MyCallback.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class  NativeAd {
    private static final  String TAG = "PHN_NativeAd";
    /**
     * Static, so it is shared by every NativeAd instance: true from the moment a window is added
     * until it is closed, and it blocks both show and initView meanwhile.
     */
    private static boolean show = false;
    private Activity activity;
    private String posid;
    /**
     * Applied as-is to the window's LayoutParams: x and y are offsets from the top-left corner,
     * and width and height are the window size, all in pixels.
     */
    private int x;
    private  int y;
    private int width;
    private  int  height;
    private com.heytap.msp.mobad.api.ad.NativeAd nativeAd;
    private INativeAdData nativeAdData;
    private View view;
    private WindowManager windowManager;

    public NativeAd(Activity activity, String posid, int x, int y, int width, int height) {
        this.activity = activity;
        this.posid = posid;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.windowManager = activity.getWindowManager();
    }

    public void show(){
        // Only a window already on screen stops a new load; a load still pending does not, which
        // is why initView checks the flag again.
        if(show){
            Log.e(TAG,"native ad showed");
            return;
        }
        nativeAd = new com.heytap.msp.mobad.api.ad.NativeAd(activity, posid, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                if (list != null && list.size() > 0) {
                    // Only the first ad in the list is used.
                    nativeAdData = list.get(0);
                    initView();
                }else{
                    MyCallback.nativeError();
                    show = false;
                    Log.e(TAG,"NATIVE AD SIZE IS 0");
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.e(TAG,"native Error："+nativeAdError.toString());
                MyCallback.nativeError();
                show = false;
            }
            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.e(TAG,"native Error："+nativeAdError.toString());
                MyCallback.nativeError();
                show = false;
            }

        });
        nativeAd.loadAd();
        Log.e(TAG,"load Ad");
    }

    private void initView() {
        if(show){
            Log.e(TAG,"native ad showed2");
            return;
        }
        // Resources are found by name at run time, so the app must contain a layout named nativead
        // with views nativeImg and phn_close; if any is missing this method throws.
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("nativead","layout",activity.getPackageName()),null);
        ImageView nativeImg = view.findViewById(activity.getResources().getIdentifier("nativeImg","id",activity.getPackageName()));
        View close = view.findViewById(activity.getResources().getIdentifier("phn_close","id",activity.getPackageName()));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCallback.nativeClosed();
                try{
                    // removeView can throw if the view is already detached; the error is logged
                    // and the flag is still reset.
                    windowManager.removeView(view);
                }catch (Throwable e){
                    e.printStackTrace();
                }
                show = false;
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // TYPE_APPLICATION on the activity's window manager keeps the window inside the app, and
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        params.width = width;
        params.height = height;
        params.gravity  = Gravity.TOP|Gravity.LEFT;
        //设置原点位置
        params.x = x;
        params.y = y;
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(view, params);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdData.onAdClick(v);
            }
        });


        // With no image the window is still shown and still counted as shown.
        if(nativeAdData.getImgFiles() != null && nativeAdData.getImgFiles().size()>0){
            String url = nativeAdData.getImgFiles().get(0).getUrl();
            ImageLoader.getInstance().displayImage(url,nativeImg);
            Log.e(TAG,"url:"+url);
        }

        // The impression is reported only after the window is attached, and only then are the flag
        // and success callback set.
        nativeAdData.onAdShow(view);
        show = true;
        MyCallback.nativeSuccess();
    }

}
