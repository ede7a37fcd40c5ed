package com.huawei.hms.ads.reward;

/** Stand-in for HMS Ads' rewarded ad load listener. */
public interface RewardAdLoadListener {
    void onRewardAdFailedToLoad(int errorCode);

    void onRewardedLoaded();
}
