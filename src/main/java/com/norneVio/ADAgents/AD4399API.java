/*
 * Starts the 4399 ad SDK on each call to init and forwards its success or failure, with the error
 * text, to the OnAgentInitListener. The listener is the one set when the SDK answers, not the one
 * set when init was called. The single instance comes from getInstance, so every caller shares
 * that listener.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.selnoVio.VigameLog;

/**
 * Inits the 4399 ad SDK and hands its answer on to the listener set last.
 */
public class AD4399API {
    private static final String TAG = "AD4399API";
    private static AD4399API mAD4399API;
    private OnAgentInitListener mOnAgentInitListener;

    public static AD4399API getInstance() {
        if (mAD4399API == null) {
            mAD4399API = new AD4399API();
        }
        return mAD4399API;
    }

    public void setOnAgentInitListener(OnAgentInitListener onAgentInitListener) {
        mOnAgentInitListener = onAgentInitListener;
    }

    public void init(Activity activity, String appId) {
        VigameLog.i(TAG, "init appId=" + appId);
        AdUnionSDK.init(activity, appId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                VigameLog.i(TAG, "init succeeded");
                // With no listener set, the answer is only logged and is then lost.
                if (mOnAgentInitListener != null) {
                    mOnAgentInitListener.onSucceed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                VigameLog.i(TAG, "init failed: " + errorMsg);
                if (mOnAgentInitListener != null) {
                    mOnAgentInitListener.onFailed(errorMsg);
                }
            }
        });
    }

    public interface OnAgentInitListener {
        void onSucceed();

        void onFailed(String errorMsg);
    }
}
