package com.huawei.hms.ads.nativead;

import android.util.Log;

/**
 * Stand-in for HMS Ads' native ad, built by NativeAdLoader from its ad id, which its title names.
 * Its media is a solid colour and it has no video. It keeps the dislike listener, which no player
 * of the stand-in calls.
 */
public class NativeAd {
    private final String adId;
    private DislikeAdListener dislikeAdListener;

    NativeAd(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "广告 " + adId;
    }

    public String getDescription() {
        return adId;
    }

    public String getAdSource() {
        return "Ads";
    }

    public String getCallToAction() {
        return "查看";
    }

    public MediaContent getMediaContent() {
        return new MediaContent(0xFF3F7FBF);
    }

    public Object getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        this.dislikeAdListener = listener;
    }

    public void destroy() {
        Log.i("NativeAd", "destroy " + adId);
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
