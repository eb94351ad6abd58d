/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    /** Loads one banner view and hands it to the listener. */
    public AdUnionBanner(Activity activity, String code, OnAuBannerAdListener listener) {
        Ads.request(code, "ad code", listener::onBannerFailed, () -> listener.onBannerLoaded(
                Ads.view(activity, code, listener::onBannerExposure, listener::onBannerClicked)));
    }
}
