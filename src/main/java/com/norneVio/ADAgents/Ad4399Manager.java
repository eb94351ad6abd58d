/*
 * Routes ad requests from the game to two agents: each string ad type is mapped to a position
 * number, then to a load, open or close call on Ad4399Agent (splash, banner, plaque, videos) or
 * Ad4399NativeAgent (native plaque, native banner, msg-style ads). The SDK is started through
 * initSDK, either from loadAdSource or from the first openSplash. Until onSucceed sets isInit,
 * loadAD queues params in mList and openSplash parks one splash in firstSplashADParam; both are
 * replayed on success. A failed init is retried by posting message 0 to a main-looper handler 80
 * seconds later, and onDestroy cancels that retry.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.VigameLoader;
import com.selnoVio.VigameLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad4399Manager {
    private String TAG = "Ad4399Manager";
    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    public static Ad4399Manager mAd4399Manager;
    /**
     * Set true only in onSucceed and false only in onFailed; loadAD and openSplash check it to
     * choose between queuing and acting, and Ad4399NativeAgent reads it through isInit().
     */
    private boolean isInit;
    /**
     * Params given to loadAD before init; onSucceed replays them in insertion order and then
     * empties the list.
     */
    private List<ADParam> mList = new ArrayList<>();
    private Ad4399Agent mAd4399Agent;
    /**
     * Splash requested before init; only one is kept, so a second pre-init openSplash call
     * replaces the first.
     */
    private ADParam firstSplashADParam;
    private Ad4399NativeAgent mAd4399NativeAgent;

    public static Ad4399Manager getInstance(){
        if (null == mAd4399Manager){
            mAd4399Manager = new Ad4399Manager();
        }
        return mAd4399Manager;
    }

    /**
     * Bound to the main looper, so the retry posted from onFailed runs initSDK on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled; it carries the app id from onFailed in msg.obj.
            if (msg.what ==0){
                String appID = (String) msg.obj;
                initSDK(appID);
            }
        }
    };

    /**
     * Each call sets a new result listener on AD4399API before calling init, so the listener is in
     * place when the SDK reports back.
     */
    private void initSDK(String appID){
        AD4399API.getInstance().setOnAgentInitListener(new AD4399API.OnAgentInitListener() {
            @Override
            public void onSucceed() {
                isInit = true;
                // Agents are created here as well because init(Activity) may not have run;
                // existing ones are reused so their state is kept.
                if (mAd4399Agent ==null){
                    mAd4399Agent = new Ad4399Agent();
                }
                // Opens the splash parked by openSplash with a null param, then clears it so a
                // later success does not open it again.
                if (firstSplashADParam !=null){
                    mAd4399Agent.openSplash(firstSplashADParam.getCode(),null);
                    firstSplashADParam = null;
                }
                if (mAd4399NativeAgent ==null){
                    mAd4399NativeAgent = new Ad4399NativeAgent();
                }
                // Replays every param that loadAD queued while isInit was false, once.
                if (mList.size() >0){
                    for (ADParam adParam:mList){
                        loadAD(adParam);
                    }
                    mList.clear();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                isInit = false;
                Message msg = new Message();
                msg.obj = appID;
                msg.what = 0;
                // Retries after 80 s (80*1000 ms) with the same app id; this repeats while init
                // keeps failing, until onDestroy removes message 0.
                mHandler.sendMessageDelayed(msg, 80*1000);
            }
        });
        AD4399API.getInstance().init(VigameLoader.mActivity, appID);
    }

    /**
     * Creates the agents ahead of SDK init. An existing Ad4399Agent is kept, but the native agent
     * is replaced on each call, which drops any state it held. setActivity must come after this
     * call because it dereferences both agents.
     */
    public  boolean init(Activity activity) {
        if (mAd4399Agent ==null){
            mAd4399Agent = new Ad4399Agent();
        }
        mAd4399NativeAgent = new Ad4399NativeAgent();

        return true;
    }

    public void setActivity(Activity activity){
     mAd4399Agent.setActivity(activity);
        mAd4399NativeAgent.setActivity(activity);
    }

    public boolean isInit(){
        return isInit;
    }

    /**
     * Starts the SDK with the source's app id unless init has already succeeded.
     */
    public void loadAdSource(ADSourceParam adSourceParam) {
        if (!isInit){
            initSDK(adSourceParam.getAppId());
        }
    }

    /**
     * Before init, code and appid are kept as firstSplashADParam and opened from onSucceed. After
     * init, the splash opens directly. qqAppId and splashCode are not read here.
     */
    public void openSplash(String code, String appId, String qqAppId, String splashCode) {
        if (!isInit){
            HashMap<String,String> params = new HashMap<>();
            params.put("code",code);
            params.put("appid",appId);
            firstSplashADParam = new ADParam(params);
            initSDK(appId);
        }else {
            if (mAd4399Agent ==null){
                mAd4399Agent = new Ad4399Agent();
            }
            mAd4399Agent.openSplash(code,null);
        }
    }

    /**
     * Maps the type to a position and dispatches to the agent that owns it. For example,
     * "natBanner" gives position 5 and calls mAd4399NativeAgent.loadBanner. The types natSplash,
     * msg and natVideo, and any unknown type (position -1), do nothing.
     */
    public  void loadAD(ADParam param) {
        String type = param.getType();
        VigameLog.i(TAG,"loadAD type "+type);
        if (!isInit){
            mList.add(param);
            return;
        }
        int position = -1;
        switch (type){
            case "splash":
                position = 0;
                break;
            case "natSplash":
                position = 1;
                break;
            case "msg":
                position = 2;
                break;
            case "banner":
                position = 3;
                break;
            case "natPlaque":
                position = 4;
                break;
            case "natBanner":
                position = 5;
                break;
            case "yuans":
                position = 6;
                break;
            case "plaque":
                position = 7;
                break;
            case "plaqueVideo":
                position = 8;
                break;
            case "video":
                position = 9;
                break;
            case "natVideo":
                position = 10;
                break;
        }
        switch (position){
            case 0:
                mAd4399Agent.loadSplash(param);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                mAd4399Agent.loadBanner(param);
                break;
            case 4:
                mAd4399NativeAgent.loadIntersitial(param);
                break;
            case 5:
                mAd4399NativeAgent.loadBanner(param);
                break;
            case 6:
                mAd4399NativeAgent.loadMsg(param);
                break;
            case 7:
                mAd4399Agent.loadIntersitial(param);
                break;
            case 8:
                mAd4399Agent.loadInterstitialVideo(param);
                break;
            case 9:
                mAd4399Agent.loadVideo(param);
                break;
        }
    }

    /**
     * Fails every open with param.openFail while the splash is showing. Otherwise it uses the same
     * type-to-position mapping as loadAD; here both msg and yuans open a native msg, while
     * natSplash, natVideo and unknown types do nothing.
     */
    public  void openAD(ADParam param) {
        String type = param.getType();
        VigameLog.i(TAG,"openAD type "+type);
        if (isSplahShowing()){
            param.openFail();
            return;
        }
        int position = -1;
        switch (type){
            case "splash":
                position = 0;
                break;
            case "natSplash":
                position = 1;
                break;
            case "msg":
                position = 2;
                break;
            case "banner":
                position = 3;
                break;
            case "natPlaque":
                position = 4;
                break;
            case "natBanner":
                position = 5;
                break;
            case "yuans":
                position = 6;
                break;
            case "plaque":
                position = 7;
                break;
            case "plaqueVideo":
                position = 8;
                break;
            case "video":
                position = 9;
                break;
            case "natVideo":
                position = 10;
                break;
        }
        switch (position){
            case 0:
                // The param itself is passed along here, unlike the null passed from onSucceed and
                // from the post-init branch of openSplash.
                mAd4399Agent.openSplash(param.getCode(),param);
                break;
            case 1:
                break;
            case 2:
                mAd4399NativeAgent.openMsg(param);
                break;
            case 3:
                mAd4399Agent.openBanner(param);
                break;
            case 4:
                mAd4399NativeAgent.openIntersitial(param);
                break;
            case 5:
                mAd4399NativeAgent.openBanner(param);
                break;
            case 6:
                mAd4399NativeAgent.openMsg(param);
                break;
            case 7:
                mAd4399Agent.openIntersitial(param);
                break;
            case 8:
                mAd4399Agent.openInterstitialVideo(param);
                break;
            case 9:
                mAd4399Agent.openVideo(param);
                break;
        }
    }


    /**
     * Closing a splash only marks the param closed; video, natVideo, natSplash and unknown types
     * do nothing.
     */
    public  void closeAD(ADParam param) {
        String type = param.getType();
        VigameLog.i(TAG,"closeAD type "+type);
        int position = -1;
        switch (type){
            case "splash":
                position = 0;
                break;
            case "natSplash":
                position = 1;
                break;
            case "msg":
                position = 2;
                break;
            case "banner":
                position = 3;
                break;
            case "natPlaque":
                position = 4;
                break;
            case "natBanner":
                position = 5;
                break;
            case "yuans":
                position = 6;
                break;
            case "plaque":
                position = 7;
                break;
            case "plaqueVideo":
                position = 8;
                break;
            case "video":
                position = 9;
                break;
            case "natVideo":
                position = 10;
                break;
        }
        switch (position){
            case 0:
                param.setStatusClosed();
                break;
            case 1:
                break;
            case 2:
                mAd4399NativeAgent.closeMsg(param);
                break;
            case 3:
                mAd4399Agent.closeBanner(param);
                break;
            case 4:
                mAd4399NativeAgent.closeIntersitial(param);
                break;
            case 5:
                mAd4399NativeAgent.closeBanner(param);
                break;
            case 6:
                mAd4399NativeAgent.closeMsg(param);
                break;
            case 7:
                mAd4399Agent.closeIntersitial(param);
                break;
            case 8:
                mAd4399Agent.closeInterstitialVideo(param);
                break;
        }
    }

    /**
     * Removes only a pending init retry (message 0); the agents and their activity are left as
     * they are.
     */
    public void onDestroy(Activity activity) {

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Delegates to Ad4399Agent, so that agent must already exist; openAD calls this before any
     * dispatch.
     */
    public boolean isSplahShowing() {
        return mAd4399Agent.isSplashShowing();
    }
}
