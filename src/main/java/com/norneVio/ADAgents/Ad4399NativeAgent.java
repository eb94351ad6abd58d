/*
 * Loads, shows and closes three kinds of native ads through AdUnionNative. A plaque is wrapped in
 * a FrameLayout with a close button, a banner is placed under the key banner50, and a msg ad is
 * sized from the param's x, y, width and height. Plaque and msg ads are loaded first, kept by
 * param id in plaqueViewArray or msgMap, and put on screen later through ADManager by
 * openIntersitial or openMsg. The banner loads and shows in one step in openBanner and reloads
 * every 30 seconds through a handler runnable. Flags canload and canLoadMsg hold later requests
 * back, parking only the latest one until the matching close runs. Requests made before
 * Ad4399Manager reports init are queued for onSucceed, and each listener reports load, show and
 * click results to ADManager.onADTJ.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

import java.util.ArrayList;

public class Ad4399NativeAgent {
    public static final String SP_NAME = "4399MsgConfig";
    private final String TAG = "Ad4399NativeAgent";
    private Activity mActivity;
    private int initStatus = 0;
    /**
     * False from the start of a plaque load until the load fails or the plaque closes; while
     * false, loadIntersitial parks the request in plaqueAdParam instead of loading it.
     */
    private boolean canload = true;
    private ArrayList<ADParam> paramLoadInterstitial = new ArrayList<ADParam>();
    /**
     * Loaded plaque containers keyed by ADParam id; they are written on load and read on open.
     */
    private SparseArray<FrameLayout> plaqueViewArray = new SparseArray<FrameLayout>();
    private ADParam plaqueAdParam;
    private ArrayList<ADParam> paramLoadBanner = new ArrayList<ADParam>();
    /**
     * Time of the last accepted openBanner; any call within 500 ms of it fails at once.
     */
    private long bannerTime;
    /**
     * Cleared by closeBanner so a banner that finishes loading after the close is not added to the
     * screen; each openBanner sets it again.
     */
    private boolean canOpenBanner = true;
    private Handler handler = new Handler();
    /**
     * Re-runs openBanner with the last banner param. Each open posts it 30 s ahead, so the banner
     * keeps refreshing until closeBanner removes the callback.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (openBannerParam != null) {
                openBanner(openBannerParam);
            }
        }
    };
    private ADParam openBannerParam;
    /**
     * Time of the last msg request that passed the guards in loadMsg; used for its 500 ms
     * throttle.
     */
    private long msgTime;
    private String mAppid;

    public Ad4399NativeAgent() {
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Three guards run in order. Before SDK init the param is queued for onSucceed; while another
     * plaque is loading or shown, it replaces the parked plaqueAdParam. Otherwise a new
     * AdUnionNative request starts and canload is cleared, and a null param starts no request.
     */
    public void loadIntersitial(final ADParam adParam) {
        Log.d(TAG, "loadIntersitial，initStatus=" + initStatus);
        if (!Ad4399Manager.getInstance().isInit()) {
            paramLoadInterstitial.add(adParam);
            return;
        }
        if (!canload) {
            plaqueAdParam = adParam;
            return;
        }
        NativeAdSize adSize = new NativeAdSize(-1, -2);
        AuNativeAdListener mAuNativeAdListener = new AuNativeAdListener() {

            @Override
            public void onNativeAdLoaded(View view) {
                // The ad view is wrapped together with a 25 dp close button in the top-right
                // corner; openIntersitial later adds this container, not the raw view.
                if (view != null) {
                    view.setAnimation(null);
                    view.clearAnimation();
                    FrameLayout viewGroup = new FrameLayout(mActivity);
                    viewGroup.addView(view);
                    viewGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageView imgView = new ImageView(mActivity);
                    imgView.setImageResource(R.drawable.close_banner_vigame);
                    imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                    FrameLayout.LayoutParams paramsClose = new FrameLayout.LayoutParams(dip2px(25), dip2px(25));
                    paramsClose.gravity = Gravity.TOP | Gravity.RIGHT;
                    viewGroup.addView(imgView, paramsClose);
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "native plaque ad closed");
                            closeIntersitial(adParam);
                        }
                    });
                    // Stored under the param id so openIntersitial can find it; a second load with
                    // the same id overwrites the first.
                    plaqueViewArray.put(adParam.getId(), viewGroup);
                    adParam.setStatusLoadSuccess();
                    ADManager.getInstance().onADTJ(adParam, 0, 1);
                }
                Log.i(TAG, "native plaque ad load success");
                // canload stays false after this callback even when view is null, so later plaque
                // requests are parked until closeIntersitial runs.
                canload = false;
            }

            @Override
            public void onNativeAdError(String errorMsg) {
                Log.i(TAG, "native plaque ad error,AdCode=" + adParam.getCode() + ",Msg:" + errorMsg);
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
                // An error frees the slot, but the parked plaqueAdParam is loaded only from
                // closeIntersitial, not here.
                canload = true;
            }

            @Override
            public void onNativeAdExposure() {
                Log.i(TAG, "native plaque ad exposure");
                adParam.openSuccess();
                ADManager.getInstance().onADTJ(adParam, 1, 1);
                canload = false;
            }

            @Override
            public void onNativeAdClicked() {
                Log.i(TAG, "native plaque ad click");
                adParam.onClicked();
                ADManager.getInstance().onADTJ(adParam, 2, 1);
            }

            @Override
            public void onNativeAdClosed() {
                Log.i(TAG, "native plaque ad closed");
                closeIntersitial(adParam);

            }

        };

        if (adParam != null) {
            canload = false;
            new AdUnionNative(mActivity, adParam.getCode(), adSize, mAuNativeAdListener);
        }
    }

    /**
     * Shows the stored container through ADManager at full width with wrapped height. If no
     * container exists for this id, the open fails and is reported with the same onADTJ codes as a
     * load failure.
     */
    public void openIntersitial(ADParam adParam) {
        FrameLayout frameLayout = plaqueViewArray.get(adParam.getId());
        if (frameLayout != null) {
            ADManager.getInstance().addPlaque(frameLayout, adParam, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            adParam.openFail();
            ADManager.getInstance().onADTJ(adParam, 0, 0);
        }
    }

    /**
     * Frees the plaque slot, then loads the deferred plaqueAdParam once, clearing it.
     */
    public void closeIntersitial(ADParam adParam) {
        ADManager.getInstance().closeAd("plaque");
        adParam.setStatusClosed();
        // Reset before the deferred load below, because loadIntersitial would otherwise park the
        // param again instead of loading it.
        canload = true;
        if (plaqueAdParam != null) {
            ADParam deferred = plaqueAdParam;
            plaqueAdParam = null;
            loadIntersitial(deferred);
        }
    }

    /**
     * Before init the param is queued. After init this only marks the param loaded, since the ad
     * itself is fetched by openBanner.
     */
    public void loadBanner(ADParam adParam) {
        if (!Ad4399Manager.getInstance().isInit()) {
            paramLoadBanner.add(adParam);
            return;
        }
        adParam.setStatusLoadSuccess();
    }

    /**
     * Each accepted call records the time, allows display again, stores the param for the refresh
     * runnable and restarts the 30 s timer before requesting a new ad. Example: with calls at t=0
     * and t=300 ms the second gets openFail, while a call at t=600 ms is accepted.
     */
    public void openBanner(final ADParam adParam) {
        if ((System.currentTimeMillis() - bannerTime) < 500) {
            adParam.openFail();
            return;
        }
        bannerTime = System.currentTimeMillis();
        canOpenBanner = true;
        openBannerParam = adParam;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000 * 30);
        NativeAdSize adSize = new NativeAdSize(-1, -2);
        AuNativeAdListener mAuNativeAdListener = new AuNativeAdListener() {

            @Override
            public void onNativeAdLoaded(View view) {
                ADManager.getInstance().onADTJ(adParam, 0, 1);
                if (view != null) {

                    // Uses the same m4399_native_msg layout as msg ads, so its close image can
                    // close the banner.
                    RelativeLayout rl = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.m4399_native_msg, null);
                    FrameLayout adParentView = rl.findViewById(R.id.msg_container);
                    // Detaches the view first because ViewGroup.addView throws
                    // IllegalStateException for a child that already has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    adParentView.addView(view);

                    ImageView img_close = rl.findViewById(R.id.img_close);
                    img_close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            closeBanner(adParam);
                        }
                    });
                    // Checked when the load finishes, so a banner that arrives after closeBanner
                    // stays off screen.
                    if (canOpenBanner) {
                        if (rl.getParent() != null) {
                            ((ViewGroup) rl.getParent()).removeView(rl);
                        }
                        // Added under key banner50, the same key that closeBanner removes.
                        ADManager.getInstance().addView("banner50", rl);
                    }
                }
                Log.i(TAG, "native banner ad load success");
            }

            @Override
            public void onNativeAdError(String errorMsg) {
                Log.i(TAG, "native banner ad error,adCode=" + adParam.getCode() + ",Msg=" + errorMsg);
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onNativeAdExposure() {
                Log.i(TAG, "native banner ad exposure");
                adParam.openSuccess();
                ADManager.getInstance().onADTJ(adParam, 1, 1);
            }

            @Override
            public void onNativeAdClicked() {
                Log.i(TAG, "native banner ad click");
                adParam.onClicked();
                ADManager.getInstance().onADTJ(adParam, 2, 1);
            }

            @Override
            public void onNativeAdClosed() {
                Log.i(TAG, "native banner ad closed");
                closeBanner(adParam);
            }

        };

        new AdUnionNative(mActivity, adParam.getCode(), adSize, mAuNativeAdListener);
    }

    /**
     * Stops the refresh timer and keeps any pending load from showing, then removes the banner50
     * view.
     */
    public void closeBanner(ADParam adParam) {
        handler.removeCallbacks(runnable);
        canOpenBanner = false;
        ADManager.getInstance().closeAd("banner50");
    }

    /**
     * Loaded msg views keyed by param id; closeMsg clears every entry, not only the one closed.
     */
    private SparseArray<View> msgMap = new SparseArray<View>();
    private int openMsgTime;
    private FrameLayout.LayoutParams msgLayoutParams;
    private boolean canLoadMsg = true;
    private ArrayList<ADParam> paramLoadMsg = new ArrayList<ADParam>();
    /**
     * Latest msg request made while a loaded msg was still open; closeMsg loads it once.
     */
    private ADParam msgParam;
    /**
     * Only the most recent msg request is kept here, and closeMsg destroys it.
     */
    private AdUnionNative adUnionNative;
    boolean openMsgFlg;

    /**
     * Guards run in order. The param is queued before init and parked while a loaded msg has not
     * been closed. It fails when called within 500 ms of the previous request, so two calls 200 ms
     * apart before either loads mark the second as failed.
     */
    public void loadMsg(final ADParam adParam) {
        if (!Ad4399Manager.getInstance().isInit()) {
            paramLoadMsg.add(adParam);
            return;
        }
        if (!canLoadMsg) {
            msgParam = adParam;
            return;
        }
        if ((System.currentTimeMillis() - msgTime) < 500) {
            adParam.setStatusLoadFail();
            return;
        }
        msgTime = System.currentTimeMillis();
        NativeAdSize adSize = new NativeAdSize(-2, -1);
        AuNativeAdListener mAuNativeAdListener = new AuNativeAdListener() {

            @Override
            public void onNativeAdLoaded(View view) {
                Log.i(TAG, "Msg Ad load success adView:" + view.toString());
                msgMap.put(adParam.getId(), view);
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
                // Set only on success, not when a load starts, and blocks further msg loads until
                // closeMsg; later requests go to msgParam.
                canLoadMsg = false;
            }

            @Override
            public void onNativeAdError(String errorMsg) {
                Log.i(TAG, "Msg Ad load fail,errorMsg=" + errorMsg);
                adParam.setStatusLoadFail();
                // An error goes through closeMsg, which also frees the slot and loads any parked
                // msgParam.
                closeMsg(adParam);
            }

            @Override
            public void onNativeAdExposure() {
                Log.i(TAG, "Msg Ad show success");
                // Exposure counts as a show only if the msg_layout view is found in the activity;
                // otherwise the open fails and closeMsg frees the slot.
                RelativeLayout layout = mActivity.findViewById(R.id.msg_layout);
                if (layout != null) {
                    adParam.openSuccess();
                    ADManager.getInstance().onADTJ(adParam, 1, 1);
                } else {
                    adParam.openFail();
                    closeMsg(adParam);
                }
            }

            @Override
            public void onNativeAdClicked() {
                Log.i(TAG, "Msg Ad clicked");
                adParam.onClicked();
                ADManager.getInstance().onADTJ(adParam, 2, 1);
            }

            @Override
            public void onNativeAdClosed() {
                Log.i(TAG, "Msg Ad closed");
                closeMsg(adParam);
            }

        };

        adUnionNative = new AdUnionNative(mActivity, adParam.getCode(), adSize, mAuNativeAdListener);
    }

    /**
     * Builds layout params from the param's x, y, width and height, clamps them to the screen,
     * wraps the stored view in a ScrollView inside the m4399_native_msg layout and hands it to
     * ADManager under key msg. Integer.parseInt throws NumberFormatException if any of these
     * values is not an integer string.
     */
    @SuppressWarnings("deprecation")
    public void openMsg(final ADParam adParam) {
        View adView = msgMap.get(adParam.getId());
        if (adView != null) {
            openMsgFlg = false;
            msgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int screenWidth = getScreenWidth(mActivity);
            int screenHeight = getScreenHeight(mActivity);
            int x = Integer.parseInt(adParam.getValue("x"));
            int y = Integer.parseInt(adParam.getValue("y"));
            msgLayoutParams.setMargins(x, y, -1, -1);
            int width = Integer.parseInt(adParam.getValue("width"));
            int height = Integer.parseInt(adParam.getValue("height"));
            // Keeps the same x margin on both sides. With screenWidth 1080, x 40 and width 1100,
            // 80+1100 > 1080, so the width becomes 1080-80 = 1000.
            if (x * 2 + width > screenWidth) {
                msgLayoutParams.width = screenWidth - x * 2;
            } else {
                msgLayoutParams.width = width;
            }
            // Leaves a 20 px band free at the bottom. With screenHeight 1920, y 1500 and height
            // 500, the limit is 1900 and the height becomes 1900-1500 = 400.
            screenHeight = screenHeight - 20;
            // keep the ad inside the screen height
            if (y + height > screenHeight) {
                msgLayoutParams.height = screenHeight - y;
            } else {
                msgLayoutParams.height = height;
            }
            Log.i(TAG, "x=" + x + " y=" + y + " width=" + width + " height" + height);


            RelativeLayout rl = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.m4399_native_msg, null);
            FrameLayout adParentView = rl.findViewById(R.id.msg_container);
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // The ScrollView lets content taller than the clamped height scroll instead of being
            // cut off.
            ScrollView scrollView = new ScrollView(mActivity);
            scrollView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adView.setBackgroundColor(Color.WHITE);
            adParentView.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView img_close = rl.findViewById(R.id.img_close);
            img_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeMsg(adParam);
                }
            });
            ADManager.getInstance().addView("msg", rl, msgLayoutParams);

        } else {
            adParam.openFail();
        }
    }


    /**
     * Drops every stored msg view, destroys the latest AdUnionNative, then loads the deferred
     * msgParam once, clearing it, if one is set.
     */
    public void closeMsg(ADParam adParam) {
        ADManager.getInstance().closeAd("msg");
        adParam.setStatusClosed();
        msgMap.clear();
        // Reset before the deferred load below, because loadMsg would otherwise park msgParam
        // again instead of loading it.
        canLoadMsg = true;
        if (adUnionNative != null) {
            adUnionNative.onAdDestroy();
        }
        if (msgParam != null) {
            ADParam deferred = msgParam;
            msgParam = null;
            loadMsg(deferred);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 25 dp at density 2.75 is
     * 68.75+0.5 = 69.25, giving 69 px.
     */
    private int dip2px(float v) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (v * scale + 0.5f);
    }

    /**
     * Reverses dip2px with the same rounding: 69 px at density 2.75 is 25.09+0.5, giving 25 dp.
     */
    public int px2dip(float v) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (v / scale + 0.5f);
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Replays the queued banner, plaque and msg requests through the normal load methods, which
     * check Ad4399Manager.isInit() again. After init, the first queued plaque starts loading and
     * later ones replace plaqueAdParam, so only the last is kept. The first msg starts loading,
     * and later msgs within 500 ms are marked failed.
     */
    public void onSucceed() {
        if (paramLoadBanner.size() > 0) {
            for (int i = 0; i < paramLoadBanner.size(); i++) {
                loadBanner(paramLoadBanner.get(i));
            }
        }
        if (paramLoadInterstitial.size() > 0) {
            for (int i = 0; i < paramLoadInterstitial.size(); i++) {
                loadIntersitial(paramLoadInterstitial.get(i));
            }
        }
        if (paramLoadMsg.size() > 0) {
            for (int i = 0; i < paramLoadMsg.size(); i++) {
                loadMsg(paramLoadMsg.get(i));
            }
        }
    }

}
