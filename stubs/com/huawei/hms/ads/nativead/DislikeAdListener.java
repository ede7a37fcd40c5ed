package com.huawei.hms.ads.nativead;

/** Stand-in for HMS Ads' listener for a player disliking a native ad. */
public interface DislikeAdListener {
    void onAdDisliked();
}
