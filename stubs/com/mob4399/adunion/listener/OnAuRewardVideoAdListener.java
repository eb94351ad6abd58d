/* Stand-in for the 4399 ad SDK: a plain replacement written for this module, no network. */
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();
    void onVideoAdShow();
    void onVideoAdFailed(String errorMsg);
    void onVideoAdClicked();
    void onVideoAdClosed();
    void onVideoAdComplete();
}
