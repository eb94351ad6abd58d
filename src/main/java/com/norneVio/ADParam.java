/*
 * Wraps the game's map without copying it, so later changes to that map show in the getters. It
 * also carries a status that each agent callback overwrites with no check on order; the latest
 * call wins and is logged.
 */
package com.norneVio;

import com.selnoVio.VigameLog;

import java.util.HashMap;

/**
 * One ad request. Its values come from the game's map ("type", "code", and "x", "y", "width",
 * "height" for msg ads); the agents record what became of it in its status.
 */
public class ADParam {
    private static int nextId = 0;
    private final HashMap<String, String> mValues;
    /**
     * Ids count up from 1 across all params, so two requests with the same code still get separate
     * agent entries.
     */
    private final int mId = ++nextId;
    /**
     * Stays none until an agent reports.
     */
    private String mStatus = "none";

    public ADParam(HashMap<String, String> values) {
        mValues = values;
    }

    public int getId() {
        return mId;
    }

    public String getType() {
        return getValue("type");
    }

    public String getCode() {
        return getValue("code");
    }

    public String getValue(String key) {
        // A missing key gives null.
        return mValues.get(key);
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatusLoadSuccess() {
        setStatus("loadSuccess");
    }

    public void setStatusLoadFail() {
        setStatus("loadFail");
    }

    public void openSuccess() {
        setStatus("openSuccess");
    }

    public void openFail() {
        setStatus("openFail");
    }

    public void onClicked() {
        setStatus("clicked");
    }

    public void setStatusClosed() {
        setStatus("closed");
    }

    private void setStatus(String status) {
        mStatus = status;
        VigameLog.i("ADParam", toString());
    }

    @Override
    public String toString() {
        return "ADParam type=" + getType() + " code=" + getCode() + " id=" + mId + " status=" + mStatus;
    }
}
