/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(Activity activity, String code, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        Ads.request(code, "ad code", listener::onVideoAdFailed, () -> {
            ready = true;
            listener.onVideoAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the loaded video once: show, completion and close, each its own task. */
    public void show() {
        ready = false;
        Ads.postDelayed(listener::onVideoAdShow, 0);
        Ads.postDelayed(listener::onVideoAdComplete, 0);
        Ads.postDelayed(listener::onVideoAdClosed, 0);
    }
}
