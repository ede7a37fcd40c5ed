package com.huawei.hms.ads.nativead;

/** Stand-in for HMS Ads' native ad media: one solid colour. */
public class MediaContent {
    final int color;

    MediaContent(int color) {
        this.color = color;
    }
}
