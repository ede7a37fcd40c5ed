package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for HMS Ads' native ad loader. An ad is always served at once: loadAd hands a NativeAd
 * built from the loader's ad id to the loaded listener, so the ad listener hears no failure.
 */
public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.adId));
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
