/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {
    private boolean destroyed;

    /** Loads one native ad view, sized by adSize. */
    public AdUnionNative(Activity activity, String code, NativeAdSize adSize, AuNativeAdListener listener) {
        Ads.request(code, "ad code", msg -> {
            if (!destroyed) {
                listener.onNativeAdError(msg);
            }
        }, () -> {
            if (destroyed) {
                return;
            }
            View view = Ads.view(activity, code, () -> {
                if (!destroyed) {
                    listener.onNativeAdExposure();
                }
            }, () -> {
                if (!destroyed) {
                    listener.onNativeAdClicked();
                }
            });
            view.setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));
            listener.onNativeAdLoaded(view);
        });
    }

    /** No callback comes after this. */
    public void onAdDestroy() {
        destroyed = true;
    }
}
