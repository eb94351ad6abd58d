/*
 * Checks Ad4399Manager's behaviour as the game drives it. Each test builds a fresh manager on a
 * new Robolectric activity and starts the SDK through initSdk where it needs it. It moves the
 * paused main looper forward with idle, so every posted SDK callback, delay and retry becomes a
 * step the test controls. Assertions read ADParam statuses, the children of the activity's content
 * frame and the looper's scheduled task times.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.VigameLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/** Each job through Ad4399Manager as the game calls it, on the 4399 SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Ad4399ManagerTest {
    private Activity activity;
    private Ad4399Manager manager;

    @Before
    public void setUp() {
        // The module's classes read Robolectric's clock (robolectric.properties), which starts
        // at 100 ms; a device's wall clock is never that close to the 500 ms limits' zero.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VigameLoader.mActivity = activity;
        // Clearing the static instance makes getInstance build a new manager, so no request or
        // retry leaks from an earlier test.
        Ad4399Manager.mAd4399Manager = null;
        manager = Ad4399Manager.getInstance();
        manager.init(activity);
        manager.setActivity(activity);
    }

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> values = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    private static ADParam param(String type, String code, String... more) {
        HashMap<String, String> values = map(more);
        // These are put after the extras, so any type or code given in more is overridden.
        values.put("type", type);
        values.put("code", code);
        return new ADParam(values);
    }

    private void initSdk(String appId) {
        manager.loadAdSource(new ADSourceParam(map("appid", appId)));
        // idle(0) runs the tasks already due, so the init result is in before the test goes on.
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the looper's clock by millis and runs every task that falls due, in order; 0
        // runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewGroup content() {
        // addContentView places ad views in this frame, so its child count is the number of ad
        // views shown.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void loadsAskedForBeforeInitRunOnceItSucceeds() {
        ADParam plaque = param("natPlaque", "np");
        manager.loadAD(plaque);
        idle(0);
        assertEquals("none", plaque.getStatus());
        initSdk("app");
        assertTrue(manager.isInit());
        assertEquals("loadSuccess", plaque.getStatus());
    }

    @Test
    public void failedInitRetriesAfter80SecondsUntilDestroyed() {
        // An empty app id must fail init and schedule a retry 80 seconds on. After those 80
        // seconds the next retry sits at retryAt + 80000, and onDestroy leaves no task, so the
        // last scheduled time reads 0.
        initSdk("");
        assertFalse(manager.isInit());
        long retryAt = SystemClock.uptimeMillis() + 80_000;
        assertEquals(retryAt, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        idle(80_000);
        assertEquals(retryAt + 80_000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        manager.onDestroy(activity);
        assertEquals(0, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
    }

    @Test
    public void launchSplashShowsOnceInitSucceedsAndEndsWhenDismissed() {
        manager.openSplash("s1", "app", "", "");
        assertNull(activity.findViewById(R.id.ad4399_splash_layout));
        idle(0);
        assertTrue(manager.isSplahShowing());
        assertNotNull(activity.findViewById(R.id.splash_container));
        idle(3000);
        assertFalse(manager.isSplahShowing());
        assertNull(activity.findViewById(R.id.ad4399_splash_layout));
    }

    @Test
    public void splashAfterInitOpensAtOnceAndEndsAtOnceWhenItsLoadFails() {
        initSdk("app");
        manager.openSplash("s2", "app", "", "");
        idle(0);
        assertTrue(manager.isSplahShowing());
        idle(3000);
        manager.openSplash("", "app", "", "");
        assertNotNull(activity.findViewById(R.id.ad4399_splash_layout));
        idle(0);
        assertFalse(manager.isSplahShowing());
        assertNull(activity.findViewById(R.id.ad4399_splash_layout));
    }

    @Test
    public void splashTypeOpensAndEveryOpenFailsWhileItShows() {
        initSdk("app");
        ADParam splash = param("splash", "s");
        manager.loadAD(splash);
        assertEquals("loadSuccess", splash.getStatus());
        manager.openAD(splash);
        ADParam second = param("splash", "s2");
        manager.openAD(second);
        assertEquals("openFail", second.getStatus());
        assertEquals("loadSuccess", splash.getStatus());
        idle(0);
        assertTrue(manager.isSplahShowing());
        ADParam banner = param("banner", "b");
        manager.loadAD(banner);
        manager.openAD(banner);
        assertEquals("openFail", banner.getStatus());
        manager.closeAD(splash);
        assertEquals("closed", splash.getStatus());
    }

    @Test
    public void bannerShowsUntilClosed() {
        initSdk("app");
        ADParam banner = param("banner", "b");
        manager.loadAD(banner);
        assertEquals("loadSuccess", banner.getStatus());
        manager.openAD(banner);
        idle(0);
        assertEquals("openSuccess", banner.getStatus());
        assertEquals(1, content().getChildCount());
        manager.closeAD(banner);
        assertEquals("closed", banner.getStatus());
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void plaqueShowsTheLoadedInterstitialUntilDismissed() {
        initSdk("app");
        ADParam plaque = param("plaque", "p");
        manager.loadAD(plaque);
        idle(0);
        assertEquals("loadSuccess", plaque.getStatus());
        manager.openAD(plaque);
        idle(0);
        assertEquals("openSuccess", plaque.getStatus());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals("closed", plaque.getStatus());
    }

    @Test
    public void plaqueVideoPlaysOncePerLoad() {
        initSdk("app");
        ADParam video = param("plaqueVideo", "pv");
        manager.loadAD(video);
        idle(0);
        assertEquals("loadSuccess", video.getStatus());
        manager.openAD(video);
        idle(0);
        assertEquals("closed", video.getStatus());
        manager.openAD(video);
        assertEquals("openFail", video.getStatus());
    }

    @Test
    public void videoOpenSucceedsOnCompletion() {
        initSdk("app");
        ADParam video = param("video", "v");
        manager.loadAD(video);
        idle(0);
        manager.openAD(video);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("loadSuccess", video.getStatus());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("openSuccess", video.getStatus());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("closed", video.getStatus());
    }

    @Test
    public void natPlaqueShowsWithCloseButtonAndClosingLoadsTheDeferredRequest() {
        initSdk("app");
        ADParam first = param("natPlaque", "np1");
        manager.loadAD(first);
        idle(0);
        assertEquals("loadSuccess", first.getStatus());
        ADParam deferred = param("natPlaque", "np2");
        manager.loadAD(deferred);
        idle(0);
        assertEquals("none", deferred.getStatus());
        manager.openAD(first);
        assertEquals("openSuccess", first.getStatus());
        ViewGroup plaque = (ViewGroup) content().getChildAt(0);
        plaque.getChildAt(1).performClick();
        assertEquals("closed", first.getStatus());
        assertEquals(0, content().getChildCount());
        idle(0);
        assertEquals("loadSuccess", deferred.getStatus());
        manager.closeAD(deferred);
        idle(0);
        assertEquals("closed", deferred.getStatus());
    }

    @Test
    public void natBannerIsAskedForAgainEvery30SecondsUntilClosed() {
        initSdk("app");
        ADParam banner = param("natBanner", "nb");
        manager.loadAD(banner);
        manager.openAD(banner);
        idle(0);
        assertEquals("openSuccess", banner.getStatus());
        View shown = content().getChildAt(0);
        assertNotNull(shown.findViewById(R.id.img_close));
        idle(30_000);
        assertEquals(1, content().getChildCount());
        assertNotSame(shown, content().getChildAt(0));
        manager.closeAD(banner);
        assertEquals(0, content().getChildCount());
        idle(30_000);
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void msgOpensLoadedYuansAtItsPlaceAboveTheScreenBottom() {
        initSdk("app");
        ADParam yuans = param("yuans", "y", "x", "10", "y", "100", "width", "200", "height", "2000");
        manager.loadAD(yuans);
        idle(0);
        assertEquals("loadSuccess", yuans.getStatus());
        ADParam deferred = param("yuans", "y2");
        manager.loadAD(deferred);
        manager.openAD(yuans);
        assertEquals("openSuccess", yuans.getStatus());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(R.id.msg_layout).getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(100, params.topMargin);
        assertEquals(200, params.width);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 20 - 100, params.height);
        idle(500);
        manager.closeAD(yuans);
        assertEquals("closed", yuans.getStatus());
        assertNull(activity.findViewById(R.id.msg_layout));
        idle(500);
        assertEquals("loadSuccess", deferred.getStatus());
        manager.closeAD(deferred);
        idle(0);
        assertEquals("closed", deferred.getStatus());
    }

    @Test
    public void openBeforeItsLoadFails() {
        initSdk("app");
        for (String type : new String[] {"plaque", "natPlaque", "video", "msg"}) {
            ADParam param = param(type, "c", "x", "0", "y", "0", "width", "10", "height", "10");
            manager.openAD(param);
            assertEquals(type, "openFail", param.getStatus());
        }
    }

    @Test
    public void loadWithEmptyCodeFails() {
        initSdk("app");
        for (String type : new String[] {"plaque", "natPlaque", "video"}) {
            ADParam param = param(type, "");
            manager.loadAD(param);
            idle(0);
            assertEquals(type, "loadFail", param.getStatus());
        }
        ADParam banner = param("banner", "");
        manager.openAD(banner);
        idle(0);
        assertEquals("openFail", banner.getStatus());
    }

    @Test
    public void natBannerOpensAndMsgLoadsWithin500MsFail() {
        initSdk("app");
        manager.openAD(param("natBanner", "nb1"));
        ADParam tooSoon = param("natBanner", "nb2");
        manager.openAD(tooSoon);
        assertEquals("openFail", tooSoon.getStatus());
        idle(500);
        ADParam later = param("natBanner", "nb3");
        manager.openAD(later);
        idle(0);
        assertEquals("openSuccess", later.getStatus());
        View shown = content().getChildAt(0);
        idle(29_500);
        assertSame(shown, content().getChildAt(0));

        manager.loadAD(param("yuans", "y1"));
        ADParam msgTooSoon = param("yuans", "y2");
        manager.loadAD(msgTooSoon);
        assertEquals("loadFail", msgTooSoon.getStatus());
    }

    @Test
    public void unknownTypeIsDropped() {
        initSdk("app");
        ADParam param = param("natVideo", "v");
        manager.loadAD(param);
        manager.openAD(param);
        manager.closeAD(param);
        idle(0);
        assertEquals("none", param.getStatus());
        ADParam unknown = param("unknown", "u");
        manager.loadAD(unknown);
        manager.openAD(unknown);
        idle(0);
        assertEquals("none", unknown.getStatus());
        assertEquals(0, content().getChildCount());
    }
}
