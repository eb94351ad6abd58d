/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.app.Activity;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    /** How long a splash stays after its exposure before it dismisses itself. */
    static final long SHOW_MILLIS = 3000;

    /** Puts the splash view in container; it dismisses itself SHOW_MILLIS after its exposure. */
    public void loadSplashAd(Activity activity, ViewGroup container, String code, OnAuSplashAdListener listener) {
        Ads.request(code, "ad code", listener::onSplashLoadFailed, () -> {
            container.addView(Ads.view(activity, code, () -> {
                listener.onSplashExposure();
                Ads.postDelayed(() -> {
                    if (container.isAttachedToWindow()) {
                        listener.onSplashDismissed();
                    }
                }, SHOW_MILLIS);
            }, listener::onSplashClicked));
        });
    }
}
