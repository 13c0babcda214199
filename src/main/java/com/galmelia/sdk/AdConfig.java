/*
 * Holds the settings that Ads.initSdk reads through Tools.readConfig and publishes as Ads.CONFIG:
 * app credentials, one placement id per ad format, an int type per format, and two banner delays.
 * Each Ads.show method checks its id with Tools.isEmpty and does nothing when the id is empty, so
 * leaving an id unset turns that format off. Fields change only through the setters and start at
 * Java's defaults, null and 0.
 */
package com.galmelia.sdk;

public class AdConfig {
    private String appkey;
    private String appsecret;
    private String appid;
    /**
     * Ads.showSplash only checks that this id is non-empty before it launches SplashAdActivity;
     * the id itself is not passed on from there.
     */
    private String splashId;
    private String interstialId;
    private String fullscreenId;
    private String bannerId;
    private String nativeId;
    private String rewardvideoId;
    private int bannerType;
    private int interstialType;
    private int fullscreenType;
    private int rewardvideoType;
    private int nativeType;
    /**
     * Milliseconds that Banner.show waits before it builds the first banner; zero or below builds
     * it at once.
     */
    private long bannerTime;
    /**
     * Milliseconds that Banner waits after a close before it builds a new banner; zero or below
     * ends the cycle at the first close.
     */
    private long bannerRecyleTime;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public long getBannerTime() {
        return bannerTime;
    }

    public void setBannerTime(long bannerTime) {
        this.bannerTime = bannerTime;
    }

    public long getBannerRecyleTime() {
        return bannerRecyleTime;
    }

    public void setBannerRecyleTime(long bannerRecyleTime) {
        this.bannerRecyleTime = bannerRecyleTime;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstialId() {
        return interstialId;
    }

    public void setInterstialId(String interstialId) {
        this.interstialId = interstialId;
    }

    public String getFullscreenId() {
        return fullscreenId;
    }

    public void setFullscreenId(String fullscreenId) {
        this.fullscreenId = fullscreenId;
    }

    public String getRewardvideoId() {
        return rewardvideoId;
    }

    public void setRewardvideoId(String rewardvideoId) {
        this.rewardvideoId = rewardvideoId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getInterstialType() {
        return interstialType;
    }

    public void setInterstialType(int interstialType) {
        this.interstialType = interstialType;
    }

    public int getFullscreenType() {
        return fullscreenType;
    }

    public void setFullscreenType(int fullscreenType) {
        this.fullscreenType = fullscreenType;
    }

    public int getRewardvideoType() {
        return rewardvideoType;
    }

    public void setRewardvideoType(int rewardvideoType) {
        this.rewardvideoType = rewardvideoType;
    }

    public int getNativeType() {
        return nativeType;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }
}
