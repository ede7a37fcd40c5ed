package com.huawei.hms.ads;

/** Stand-in for HMS Ads' ad request parameters; the stand-in ads take none. */
public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
