/*
 * Runs the module end to end in a Robolectric activity. It inits the manager, optionally opens a
 * launch splash and loads the ad source. Then, for each line of the ads file, it loads, opens and
 * closes one request, printing its status after open and after close. The looper is advanced by
 * hand, so posted SDK callbacks only run inside idle.
 */
package com.norneVio.ADAgents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.VigameLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;

/**
 * Does the game's part: mvn -q test -Dtest=Ad4399Example [-Dads=FILE] [-Dappid=ID] [-Dsplash=CODE].
 * FILE holds one ad request a line, as key=value pairs separated by spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class Ad4399Example {
    @Test
    public void run() throws Exception {
        // Sends Log output to standard output, so the module's logs appear in the console.
        ShadowLog.stream = System.out;
        // The module's classes read Robolectric's clock, which starts at 100 ms: set it to the time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VigameLoader.mActivity = activity;
        Ad4399Manager manager = Ad4399Manager.getInstance();
        manager.init(activity);
        manager.setActivity(activity);
        String appId = System.getProperty("appid", "example-app");
        String splash = System.getProperty("splash");
        if (splash != null) {
            // Opened before loadAdSource starts the SDK, as a launch splash would be.
            manager.openSplash(splash, appId, "", "");
        }
        HashMap<String, String> source = new HashMap<>();
        source.put("appid", appId);
        manager.loadAdSource(new ADSourceParam(source));
        String ads = System.getProperty("ads", "src/test/java/com/norneVio/ADAgents/example-ads.txt");
        for (String line : Files.readAllLines(Paths.get(ads))) {
            if (line.isBlank()) {
                continue;
            }
            HashMap<String, String> values = new HashMap<>();
            for (String pair : line.trim().split("\\s+")) {
                int eq = pair.indexOf('=');
                // Splits at the first equals sign, so code=a=b gives key code and value a=b. A
                // pair with no equals sign makes indexOf return -1 and substring throw.
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            ADParam param = new ADParam(values);
            manager.loadAD(param);
            // One second lets the load's posted callbacks run before open.
            idle(1000);
            manager.openAD(param);
            idle(1000);
            System.out.println("after open:  " + param);
            manager.closeAD(param);
            System.out.println("after close: " + param);
        }
        // Lets callbacks that are still scheduled run before onDestroy.
        idle(10000);
        manager.onDestroy(activity);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
