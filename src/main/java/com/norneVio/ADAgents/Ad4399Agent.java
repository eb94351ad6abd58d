/*
 * Turns the game's ad requests into 4399 SDK calls and reports each SDK callback back as an
 * ADParam status change plus an ADManager.onADTJ entry. Splash goes to Ad4399Splash, and banners
 * are requested afresh on every open. Interstitials and videos are built at load time and kept in
 * SparseArrays keyed by the ADParam id, so open finds the object that its own load made.
 * setActivity must come before any load or open, since every SDK object is built with mActivity.
 * PlaqueVideo reuses the video path and its array.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/**
 * Serves splash, banner, plaque, plaqueVideo and video ads through the 4399 SDK.
 */
public class Ad4399Agent {
    private final String TAG = "Ad4399Agent";
    /**
     * Null until setActivity is called; it is passed unchecked to every SDK constructor here.
     */
    private Activity mActivity;
    private Ad4399Splash mAd4399Splash = new Ad4399Splash();
    /**
     * Keyed by ADParam id; an entry leaves only on load failure, so an interstitial already shown
     * stays, and a second open calls show on it again.
     */
    private SparseArray<AdUnionInterstitial> interstitialArray = new SparseArray<AdUnionInterstitial>();
    /**
     * Entries are never removed here; a new load for the same id replaces the old video.
     */
    private SparseArray<Ad4399Video> videoArray = new SparseArray<Ad4399Video>();

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The 4399 splash loads as it opens, so the param is only marked loaded.
     */
    public void loadSplash(ADParam adParam) {
        adParam.setStatusLoadSuccess();
    }

    public void openSplash(String code, ADParam adParam) {
        mAd4399Splash.openSplash(code, adParam);
    }

    public boolean isSplashShowing() {
        return mAd4399Splash.isShowing();
    }

    /**
     * Makes no request; openBanner does.
     */
    public void loadBanner(ADParam adParam) {
        adParam.setStatusLoadSuccess();
    }

    public void openBanner(final ADParam adParam) {
        // Nothing keeps this object; the view it yields lives on only under the name banner in
        // ADManager.
        new AdUnionBanner(mActivity, adParam.getCode(), new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                Log.i(TAG, "banner ad load success");
                ADManager.getInstance().onADTJ(adParam, 0, 1);
                // addView first removes any banner view already shown, so a second open swaps the
                // banner rather than stacking it.
                ADManager.getInstance().addView("banner", view);
            }

            @Override
            public void onBannerFailed(String errorMsg) {
                Log.i(TAG, "banner ad error,adCode=" + adParam.getCode() + ",Msg=" + errorMsg);
                // The failure lands as openFail because loadBanner already reported loadSuccess
                // without making a request.
                adParam.openFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onBannerExposure() {
                Log.i(TAG, "banner ad exposure");
                adParam.openSuccess();
                ADManager.getInstance().onADTJ(adParam, 1, 1);
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG, "banner ad click");
                adParam.onClicked();
                ADManager.getInstance().onADTJ(adParam, 2, 1);
            }
        });
    }

    public void closeBanner(ADParam adParam) {
        // Removes whatever view sits under banner, even one opened for another param.
        ADManager.getInstance().closeAd("banner");
        adParam.setStatusClosed();
    }

    public void loadIntersitial(final ADParam adParam) {
        // The listener captures this adParam, so its callbacks update the param whose id keys the
        // entry.
        interstitialArray.put(adParam.getId(), new AdUnionInterstitial(mActivity, adParam.getCode(), new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.i(TAG, "plaque ad load success");
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }

            @Override
            public void onInterstitialFailed(String errorMsg) {
                Log.i(TAG, "plaque ad error,adCode=" + adParam.getCode() + ",Msg=" + errorMsg);
                // Dropping the entry makes a later openIntersitial fail at once instead of calling
                // show.
                interstitialArray.remove(adParam.getId());
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onInterstitialExposure() {
                Log.i(TAG, "plaque ad exposure");
                adParam.openSuccess();
                ADManager.getInstance().onADTJ(adParam, 1, 1);
            }

            @Override
            public void onInterstitialClicked() {
                Log.i(TAG, "plaque ad click");
                adParam.onClicked();
                ADManager.getInstance().onADTJ(adParam, 2, 1);
            }

            @Override
            public void onInterstitialClosed() {
                Log.i(TAG, "plaque ad closed");
                adParam.setStatusClosed();
            }
        }));
    }

    /**
     * Fails unless an interstitial was loaded for this param id.
     */
    public void openIntersitial(ADParam adParam) {
        AdUnionInterstitial interstitial = interstitialArray.get(adParam.getId());
        if (interstitial != null) {
            interstitial.show();
        } else {
            adParam.openFail();
        }
    }

    public void closeIntersitial(ADParam adParam) {
        adParam.setStatusClosed();
    }

    public void loadInterstitialVideo(ADParam adParam) {
        loadVideo(adParam);
    }

    public void openInterstitialVideo(ADParam adParam) {
        openVideo(adParam);
    }

    public void closeInterstitialVideo(ADParam adParam) {
        adParam.setStatusClosed();
    }

    public void loadVideo(ADParam adParam) {
        // All videos share mOnAuVideoAdListener, whose methods receive the ADParam in question.
        videoArray.put(adParam.getId(), new Ad4399Video(mActivity, adParam, mOnAuVideoAdListener));
    }

    /**
     * Fails unless a video loaded for this param id is ready.
     */
    public void openVideo(ADParam adParam) {
        Ad4399Video video = videoArray.get(adParam.getId());
        // When nothing is stored, show is never called; otherwise a false result from show also
        // gives openFail.
        if (video == null || !video.show(adParam)) {
            adParam.openFail();
        }
    }

    /**
     * The status becomes loadSuccess on load, stays as it is on show, becomes openSuccess only on
     * completion and becomes closed on close. For example, a loaded video that is opened and
     * played through goes loadSuccess, openSuccess, closed in that order, which the tests step
     * through one task at a time.
     */
    private Ad4399Video.OnAuVideoAdListener mOnAuVideoAdListener = new Ad4399Video.OnAuVideoAdListener() {
        @Override
        public void onVideoAdLoaded(ADParam param) {
            Log.i(TAG, "video ad load success");
            param.setStatusLoadSuccess();
            ADManager.getInstance().onADTJ(param, 0, 1);
        }

        @Override
        public void onVideoAdShow(ADParam param) {
            Log.i(TAG, "video ad show");
            ADManager.getInstance().onADTJ(param, 1, 1);
        }

        @Override
        public void onVideoAdFailed(String error, ADParam param) {
            Log.i(TAG, "video ad error,adCode=" + param.getCode() + ",Msg=" + error);
            param.setStatusLoadFail();
            ADManager.getInstance().onADTJ(param, 0, 0);
        }

        @Override
        public void onVideoAdClicked(ADParam param) {
            Log.i(TAG, "video ad click");
            param.onClicked();
            ADManager.getInstance().onADTJ(param, 2, 1);
        }

        @Override
        public void onVideoAdClosed(ADParam param) {
            Log.i(TAG, "video ad closed");
            param.setStatusClosed();
        }

        @Override
        public void onVideoAdComplete(ADParam param) {
            Log.i(TAG, "video ad complete");
            // Completion makes no onADTJ entry; the show entry was already made in onVideoAdShow.
            param.openSuccess();
        }
    };
}
