/*
 * Keeps at most one ad view per name on the activity's content, removing the old view before
 * adding a new one under the same name. The agents' statistics calls only end up in the log. The
 * map is the only record of what is shown, so closeAd only finds views that were added through
 * addView.
 */
package com.norneVio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnoVio.VigameLoader;
import com.selnoVio.VigameLog;

import java.util.HashMap;

/**
 * Shows ad views over the content of VigameLoader.mActivity, one view a name, and logs the ad
 * statistics (action 0 load, 1 show, 2 click; result 1 success, 0 fail).
 */
public class ADManager {
    private static final String TAG = "ADManager";
    private static ADManager mADManager;
    private final HashMap<String, View> mViews = new HashMap<>();

    public static ADManager getInstance() {
        if (mADManager == null) {
            mADManager = new ADManager();
        }
        return mADManager;
    }

    public void addView(String name, View view) {
        addView(name, view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A view already shown under this name is removed first.
     */
    public void addView(String name, View view, ViewGroup.LayoutParams layoutParams) {
        closeAd(name);
        VigameLog.i(TAG, "addView " + name);
        // VigameLoader.mActivity must be set first, or this line throws a NullPointerException.
        VigameLoader.mActivity.addContentView(view, layoutParams);
        mViews.put(name, view);
    }

    public void addPlaque(View view, ADParam param, ViewGroup.LayoutParams layoutParams) {
        VigameLog.i(TAG, "addPlaque " + param);
        // Every plaque shares the name plaque, so a new one replaces the old; param only goes to
        // the log.
        addView("plaque", view, layoutParams);
    }

    public void closeAd(String name) {
        View view = mViews.remove(name);
        // A view whose parent is already gone is just dropped from the map.
        if (view != null && view.getParent() != null) {
            VigameLog.i(TAG, "closeAd " + name);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onADTJ(ADParam param, int action, int result) {
        VigameLog.i(TAG, "onADTJ action=" + action + " result=" + result + " " + param);
    }

    public void onADSplashTJ(String agent, int action, int result, String code) {
        VigameLog.i(TAG, "onADSplashTJ agent=" + agent + " action=" + action + " result=" + result + " code=" + code);
    }
}
