/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Activity activity;
    private final String code;
    private final OnAuInterstitialAdListener listener;
    private boolean loaded;

    public AdUnionInterstitial(Activity activity, String code, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.code = code;
        this.listener = listener;
        Ads.request(code, "ad code", listener::onInterstitialFailed, () -> {
            loaded = true;
            listener.onInterstitialLoaded();
        });
    }

    /** Shows the loaded ad in a dialog over the activity; dismissing the dialog closes it. */
    public void show() {
        if (!loaded) {
            Ads.postDelayed(() -> listener.onInterstitialFailed("ad not loaded"), 0);
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(Ads.view(activity, code, listener::onInterstitialExposure, listener::onInterstitialClicked));
        dialog.setOnDismissListener(d -> listener.onInterstitialClosed());
        dialog.show();
    }
}
