/*
 * Shows a 4399 ad-union splash ad over the activity and reports how it ends to an ADParam and to
 * ADManager. openSplash(code, param) accepts one request at a time and then calls the id overload.
 * That overload finds or inflates the splash layout, starts the SDK load with this object as
 * listener, and sets a 4.5-second timeout. Every SDK callback and the timeout end in closeAD.
 */
package com.norneVio.ADAgents;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.selnoVio.VigameLoader;
import com.selnoVio.VigameLog;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class Ad4399Splash implements OnAuSplashAdListener
{
    private String TAG = "Ad4399SplashActivity";
    private ViewGroup splash_container;

    private ADParam mADParam = null;

    private CountDownTimer countDownTimerForLoad; //Ad load time out to stop timer
    /**
     * True only after onSplashExposure; the timeout and onSplashDismissed read it to tell a shown
     * ad from one that never appeared.
     */
    private boolean isShowing = false;
    /**
     * Guards openSplash against overlapping requests; only removeSplash clears it, so each open
     * must end in closeAD before another is accepted.
     */
    private boolean isRunning;

    private String code = "";

    private RelativeLayout mRootView = null;
    private void removeSplash()
    {
        VigameLog.i(TAG, "removeSplash");
        if(mRootView != null) {
            // The view teardown is posted to the view's message queue rather than run inline,
            // while the status, flags and ADManager close below take effect at once.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    mRootView.removeAllViews();
                    mRootView.setVisibility(View.INVISIBLE);
                    if (mRootView.getParent() != null) {
                        ( (ViewGroup)mRootView.getParent()).removeView(mRootView);
                    }
                }
            });
        }
        if(mADParam != null) {
            mADParam.setStatusClosed();
        }
        isShowing = false;
        ADManager.getInstance().closeAd("splash");
        isRunning = false;
    }

    void openSplash(String code, ADParam param) {
        VigameLog.i(TAG, "Ad4399Splash openSplash - code=" + code);
        if (!isRunning) {
            VigameLog.i(TAG, "Ad4399Splash openSplash isRunning - code="+code);
            isRunning = true;
            mADParam = param;
            if(mADParam != null) {
                VigameLog.i(TAG, mADParam.toString());
            }
            this.code = code;
            openSplash(code);
        } else if (param != null) {
            VigameLog.i(TAG, "Ad4399Splash openSplash openFail param - code="+code);
            param.openFail();
        }
    }

    public void openSplash(String id)
    {

        VigameLog.i(TAG, "Ad4399Splash openSplash - id = " + id);
        // Reuses a splash layout already in the activity; only when none is found is one inflated
        // and handed to ADManager under the name splash.
        mRootView = VigameLoader.mActivity.findViewById(R.id.ad4399_splash_layout);
        if(mRootView == null) {
            mRootView = (RelativeLayout) View.inflate(VigameLoader.mActivity, R.layout.m4399_activity_splash, null);
            ADManager.getInstance().addView("splash", mRootView);
        }
        if(mADParam == null) {
            mRootView.setBackgroundResource(R.drawable.bg_splash_vigame);
        }
        splash_container = VigameLoader.mActivity.findViewById(R.id.splash_container);
        new AdUnionSplash().loadSplashAd(VigameLoader.mActivity, splash_container, id, this);

        // Set after the load call: if no exposure arrives within 4500 ms, the ad is treated as
        // failed.
        createTimerForLoad(4500);
        countDownTimerForLoad.start();
    }
    /**
     * Any earlier timer is cancelled first so that only one timeout is live; the 100 ms ticks do
     * nothing, and only onFinish matters.
     */
    private void createTimerForLoad(long millisInFuture)
    {
        if (countDownTimerForLoad != null)
        {
            countDownTimerForLoad.cancel();
        }
        countDownTimerForLoad = new CountDownTimer(millisInFuture, 100)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }
            @Override
            public void onFinish()
            {
                VigameLog.i(TAG, "Ad4399Splash timer onFinish");
                // An exposure cancels the timer, so this normally fires only for a load that never
                // showed; it fails the param, reports through onADTJ and closes.
                if(!isShowing) {
                    if(mADParam != null) {
                        mADParam.openFail();
                    }
                    ADManager.getInstance().onADTJ(mADParam, 1, 1);
                    closeAD();
                }
            }
        };
    }
    private void closeAD()
    {
        if(countDownTimerForLoad != null) {
            countDownTimerForLoad.cancel();
        }
        removeSplash();
    }

    public void onSplashExposure() {
        VigameLog.i(TAG, "Ad4399Splash ad exposure");
        isShowing = true;
        if(countDownTimerForLoad != null) {
            countDownTimerForLoad.cancel();
        }
        ADManager.getInstance().onADSplashTJ("4399", 0, 1, code);
        ADManager.getInstance().onADSplashTJ("4399", 1, 1, code);
    }
    public void onSplashDismissed() {
        VigameLog.i(TAG, "Ad4399Splash ad dismissed");
        if(mADParam != null) {
            if (isShowing) {
                mADParam.openSuccess();
            } else {
                mADParam.openFail();
            }
        }
        closeAD();
    }
    public void onSplashLoadFailed(String s) {
        VigameLog.i(TAG, "Ad4399Splash ad load failed");
        if(mADParam != null) {
            mADParam.openFail();
            ADManager.getInstance().onADSplashTJ("4399", 0, 0, code);
        }
        closeAD();
    }
    public void onSplashClicked() {
        VigameLog.i(TAG, "Ad4399Splash ad clicked");
        if(mADParam != null) {
            mADParam.onClicked();
            // A click counts as a successful open and closes the splash immediately.
            mADParam.openSuccess();
            ADManager.getInstance().onADSplashTJ("4399", 2, 1, code);
        }
        closeAD();
    }

    public boolean isShowing(){
        return isShowing;
    }
}
