package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/**
 * Stand-in for HMS Ads' banner view. An ad is always served at once: loadAd shows a plain
 * placeholder of the banner's size and tells the listener it loaded.
 */
public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize size = BannerAdSize.BANNER_SIZE_360_57;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        TextView ad = new TextView(getContext());
        ad.setText("广告 " + adId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFC107);
        float density = getResources().getDisplayMetrics().density;
        addView(ad, new LayoutParams((int) (size.widthDp * density), (int) (size.heightDp * density), Gravity.CENTER));
        listener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
