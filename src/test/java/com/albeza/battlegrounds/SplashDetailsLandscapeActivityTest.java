/*
 * Robolectric tests for the launch path: the launcher intent opens SplashDetailsLandscapeActivity,
 * whose splash ad leads to LoadSoActivity and then to UnityPlayerActivity. Robolectric only
 * records the intents an activity starts, so start turns each recorded intent into a new
 * controller, and launchGame chains these steps for other test classes. Settings are written to
 * the "setting" preferences before launch so the activities read them as they are created. Ad
 * loads and callbacks show up as log lines, which countLogs and logged search.
 */
package com.albeza.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashDetailsLandscapeActivityTest {

    /** Starts the activity that an intent names, as the system would. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // Class.forName resolves the component's class; asSubclass throws ClassCastException if
        // that class is not an Activity. setup() runs create, start, postCreate, resume and
        // visible. An intent with no component throws NullPointerException here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher entry is declared, and start
        // would then throw.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the app and follows it through the splash ad and LoadSoActivity to the game screen. */
    static ActivityController<UnityPlayerActivity> launchGame() throws ClassNotFoundException {
        Activity splash = launch().get();
        // Five seconds on the main looper covers the splash ad's zero-delay load and its 5000 ms
        // display, and that display's dismiss starts LoadSoActivity.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity loadSo = start(shadowOf(splash).getNextStartedActivity()).get();
        // The cast is unchecked because of erasure. If LoadSoActivity started some other activity,
        // the mismatch would only surface as a ClassCastException where a caller uses get().
        @SuppressWarnings("unchecked")
        ActivityController<UnityPlayerActivity> game = (ActivityController<UnityPlayerActivity>)
                start(shadowOf(loadSo).getNextStartedActivity());
        return game;
    }

    /**
     * Integers are stored with putInt and anything else is cast to String, so a value of another
     * type throws ClassCastException. commit writes synchronously, so the value is in place before
     * the next launch reads it.
     */
    static void storeSetting(String key, Object value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * Matches by substring, so "load banner ad" also counts longer messages such as "load banner
     * ad, refresh every 15 s".
     */
    static int countLogs(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    static boolean logged(String tag, String text) {
        return countLogs(tag, text) > 0;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next recorded
     * start or null. The tests rely on this to prove that a page was not started twice.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Treats child 0 of the content frame as the splash ad view. performClick returns true only if
     * a click listener was set and ran.
     */
    private static void tapSplashAd(Activity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0).performClick());
    }

    @Test
    public void launchShowsTheSplashAdThenLoadSoActivityThenTheGame() throws Exception {
        Activity splash = launch().get();
        assertTrue(splash instanceof SplashDetailsLandscapeActivity);
        // The ad is now on screen and its dismiss is still 5 s away, so nothing has been started
        // yet.
        assertNull(nextStarted(splash));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent loadSo = nextStarted(splash);
        assertEquals(LoadSoActivity.class.getName(), loadSo.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity loadSoActivity = start(loadSo).get();
        Activity game = start(nextStarted(loadSoActivity)).get();
        assertTrue(game instanceof UnityPlayerActivity);
        assertTrue(loadSoActivity.isFinishing());
    }

    @Test
    public void noSplashAdGoesStraightOn() throws Exception {
        // With an empty position id the load fails with onNoAD. The next page is already started
        // when setup returns, with no idling.
        storeSetting("splash_position_id", "");
        Activity splash = launch().get();
        assertTrue(logged("SplashDetailsLandscapeActivity", "onNoAD"));
        assertEquals(LoadSoActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void clickedSplashAdOpensTheNextPage200MsLaterAndBackIsIgnored() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity splash = controller.get();
        // Back is swallowed while the splash is showing: the activity must not finish.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // a brief leave and return before the click does not hold the next page back
        controller.pause().resume();

        tapSplashAd(splash);
        // Idling 199 ms leaves the delayed start pending, and the one extra millisecond reaches
        // the 200 ms mark after the click.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(LoadSoActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // the dismiss that follows does not open it a second time
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(nextStarted(splash));
    }

    @Test
    public void clickThatSendsTheSplashToTheBackgroundOpensTheNextPageOnReturn() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity splash = controller.get();
        tapSplashAd(splash);
        // Pausing and stopping stand for the click taking the user to another app. While the
        // activity is stopped, neither the 200 ms delay nor the 5 s dismiss may open the next
        // page.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(nextStarted(splash));

        // Returning through restart, start and resume is what opens the next page.
        controller.restart().start().resume();
        assertEquals(LoadSoActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void settingsGiveTheAdPositionsAndTimesWithTheCodesDefaultsWhenUnset() throws Exception {
        storeSetting("splash_position_id", "splash-7");
        storeSetting("app_desc", "desc-7");
        storeSetting("banner_ad_time", 40);
        storeSetting("video_position_id", "video-7");
        storeSetting("interstitial_position_id", "interstitial-7");
        // These two calls are made only so that the reward video and interstitial loads, with
        // their position ids, appear in the log.
        UnityPlayerActivity game = launchGame().get();
        game.ADShowAward("50");
        game.ShowChaPing();
        ShadowLooper.idleMainLooper();

        // The title is compared exactly as escaped here. The 3 s fetch timeout and the title come
        // from the code, and only the description and position id come from settings.
        assertTrue(logged("VivoAd", "load splash ad, fetch timeout 3 s, \u6a31\u82b1\u6821\u56ed\u70ed\u8840\u9752\u6625 / desc-7, position id splash-7"));
        // The stored 40 replaces the 15 s refresh interval that UnityPlayerActivityTest sees when
        // nothing is stored.
        assertTrue(logged("VivoAd", "refresh every 40 s"));
        assertTrue(logged("VivoAd", "load reward video ad, position id video-7"));
        assertTrue(logged("VivoAd", "load interstitial ad, position id interstitial-7"));
    }
}
