package com.huawei.hms.ads;

/** Stand-in for HMS Ads' banner sizes, in dp. */
public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);

    public final int widthDp;
    public final int heightDp;

    private BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
