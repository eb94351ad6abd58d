/*
 * Wraps one 4399 ad-union rewarded video for a single ADParam and passes its SDK events on to an
 * OnAuVideoAdListener. The constructor binds the SDK object to the param's code and forwards each
 * of the six callbacks with that same param attached, so the caller can tell which request an
 * event belongs to. show plays the video only once the SDK reports it ready.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.norneVio.ADParam;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class Ad4399Video
{
    private AdUnionRewardVideo mAdUnionVideo;
    private OnAuVideoAdListener mOnAuVideoAdListener;

    private ADParam mLoadADParam;
    public Ad4399Video(Activity activity, ADParam param, OnAuVideoAdListener onAdUnionVideoAdListener) {
        this.mOnAuVideoAdListener = onAdUnionVideoAdListener;
        this.mLoadADParam = param;
        // param must be non-null here because its code is read at once; the SDK object stays tied
        // to that code for the life of this wrapper.
        mAdUnionVideo = new AdUnionRewardVideo(activity, param.getCode(), new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                // Every callback checks both the param and the listener and does nothing if either
                // is null, so events never reach a missing listener.
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdLoaded(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdShow() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdShow(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdFailed(String s) {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdFailed(s, mLoadADParam);
                }
            }

            @Override
            public void onVideoAdClicked() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdClicked(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdClosed(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdComplete(mLoadADParam);
                }
            }
        });

    }

    //show video
    public boolean show(ADParam param) {
        // Returns false without showing when the SDK is not ready; the param argument is not used,
        // because the video always belongs to the param given at construction.
        if (mAdUnionVideo.isReady()) {
            mAdUnionVideo.show();
            return true;
        }
        return false;
    }

    public interface OnAuVideoAdListener {
        /**
         * ad load success
         */
        public void onVideoAdLoaded(ADParam param);

        /**
         * ad show success
         */
        public void onVideoAdShow(ADParam param);

        /**
         * ad failed
         * @param error ad error info
         */
        public void onVideoAdFailed(String error, ADParam param);

        /**
         * ad clicked
         */
        public void onVideoAdClicked(ADParam param);

        /**
         * ad closed
         */
        public void onVideoAdClosed(ADParam param);

        /**
         * ad playComplete
         */
        public void onVideoAdComplete(ADParam param);

    }
}
