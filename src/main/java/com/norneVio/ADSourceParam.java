/*
 * Holds a source's settings by reference; getAppId gives null when the map has no appid key.
 */
package com.norneVio;

import java.util.HashMap;

/**
 * The settings of one ad source; "appid" is the app id that the source's SDK is initialised with.
 */
public class ADSourceParam {
    private final HashMap<String, String> mValues;

    public ADSourceParam(HashMap<String, String> values) {
        mValues = values;
    }

    public String getAppId() {
        return mValues.get("appid");
    }
}
