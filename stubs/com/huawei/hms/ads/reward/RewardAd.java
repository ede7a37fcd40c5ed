package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for HMS Ads' rewarded ad. An ad is always served at once: loadAd loads it, and show
 * opens it, grants the reward and closes it. A shown ad has to be loaded again.
 */
public class RewardAd {
    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        loaded = true;
        listener.onRewardedLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
