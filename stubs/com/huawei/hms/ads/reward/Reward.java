package com.huawei.hms.ads.reward;

/** Stand-in for HMS Ads' reward a player earns by watching a rewarded ad. */
public class Reward {
}
