/*
 * Passes info messages straight to Android's Log.i, tag unchanged.
 */
package com.selnoVio;

import android.util.Log;

public class VigameLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
