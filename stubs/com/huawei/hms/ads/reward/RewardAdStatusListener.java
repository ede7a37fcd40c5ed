package com.huawei.hms.ads.reward;

/** Stand-in for HMS Ads' listener to a rewarded ad being shown. */
public interface RewardAdStatusListener {
    void onRewardAdOpened();

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdClosed();

    void onRewarded(Reward reward);
}
