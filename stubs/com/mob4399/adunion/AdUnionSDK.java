/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion;

import android.content.Context;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    /** Succeeds for a non-empty app id. */
    public static void init(Context context, String appId, OnAuInitListener listener) {
        Ads.request(appId, "app id", listener::onFailed, listener::onSucceed);
    }
}
