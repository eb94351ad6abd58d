/*
 * Null until the game sets it; ADManager.addView needs it set.
 */
package com.selnoVio;

import android.app.Activity;

/**
 * Holds the game's activity, in which the ad agents show their views. The game sets it.
 */
public class VigameLoader {
    public static Activity mActivity;
}
