/*
 * Static helpers for the SDK layer: a blank-string test, the ad configuration read from the JSON
 * asset phn_config into an AdConfig, the app label, and the game activity class from manifest
 * meta-data. Nothing is cached, so each call reads the asset or queries the package manager again.
 */
package com.galmelia.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;

import org.json.JSONObject;

public class Tools {
    public static boolean isEmpty(String str){
        // Whitespace counts as blank: null and a string of only spaces both give true.
        return  str == null || str.trim().equals("");
    }

    /**
     * Returns null on any read or JSON error instead of throwing, so callers must check. A key
     * missing from the JSON does not fail: its field gets optString's default, or 0 for the int
     * and long fields.
     */
    public static AdConfig readConfig(Context context){
        try(InputStream stream = context.getAssets().open("phn_config")){
            // The buffer is sized by available() and filled by a single read before decoding as
            // UTF-8.
            int available = stream.available();
            byte[] buffer = new byte[available];
            stream.read(buffer);
            String res = new String(buffer,"UTF-8");
            JSONObject jsonObject = new JSONObject(res);

            AdConfig config = new AdConfig();
            config.setAppid(jsonObject.optString("appid"));
            config.setAppkey(jsonObject.optString("appkey"));
            config.setAppsecret(jsonObject.optString("appsecret"));
            config.setBannerId(jsonObject.optString("bannerId"));
            config.setInterstialId(jsonObject.optString("interstialId"));
            config.setRewardvideoId(jsonObject.optString("rewardvideoId"));
            config.setFullscreenId(jsonObject.optString("fullscreenId"));
            config.setNativeId(jsonObject.optString("nativeId"));
            config.setSplashId(jsonObject.optString("splashId"));

            config.setBannerType(jsonObject.optInt("bannerType"));
            config.setInterstialType(jsonObject.optInt("interstialType"));

            config.setFullscreenType(jsonObject.optInt("fullscreenType"));
            config.setNativeType(jsonObject.optInt("nativeType"));
            config.setRewardvideoType(jsonObject.optInt("rewardvideoType"));

            config.setBannerRecyleTime(jsonObject.optLong("bannerRecyleTime"));
            config.setBannerTime(jsonObject.optLong("bannerTime"));

            return  config;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Looks up this package's own application label, the name the launcher shows, and casts it to
     * String.
     */
    public static String getTitle(Context context){
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Reads sdk_gameactivity from the application meta-data in the manifest. Returns null when it
     * is absent, blank or unreadable, and both splash screens then close without opening a game.
     */
    public static String getGameActivity(Context c){
        try{
            PackageManager pm = c.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(c.getPackageName(),PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the resulting exception lands in
            // the catch below, which returns null.
            String className = packageInfo.applicationInfo.metaData.getString("sdk_gameactivity");
            if(className != null && !className.trim().equals("")){
                return className;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
