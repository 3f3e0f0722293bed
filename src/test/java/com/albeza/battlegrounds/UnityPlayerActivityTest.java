/*
 * Robolectric tests for the game screen, reached through launchGame so that every test first goes
 * through the real splash and LoadSoActivity path. They check that UnityPlayerActivity passes
 * input and lifecycle calls to UnityPlayer, whose log lines under "Unity" show what it received.
 * They also check that its vivo ads (banner, native express, reward video, interstitial) load,
 * show and refresh, and that time gaps and counters decide when they do. LastTime is written
 * directly to make it look as if a native ad was loaded a chosen time ago.
 */
package com.albeza.battlegrounds;

import static com.albeza.battlegrounds.SplashDetailsLandscapeActivityTest.countLogs;
import static com.albeza.battlegrounds.SplashDetailsLandscapeActivityTest.launchGame;
import static com.albeza.battlegrounds.SplashDetailsLandscapeActivityTest.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    @Before
    public void launch() throws Exception {
        // free and isClick are static, so without this reset one test's values would carry into
        // the next test run in the same JVM.
        UnityPlayerActivity.free = 0;
        UnityPlayerActivity.isClick = false;
        controller = launchGame();
        game = controller.get();
    }

    /** The ad containers the activity added to its content, found by their gravity. */
    private List<LinearLayout> containers(int gravity) {
        // The banner and native containers are told apart only by their FrameLayout gravity:
        // bottom centre for the banner, centre for native ads. The layout-params cast holds
        // because the content view is a FrameLayout.
        List<LinearLayout> found = new ArrayList<>();
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof LinearLayout
                    && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == gravity) {
                found.add((LinearLayout) child);
            }
        }
        return found;
    }

    /** Makes a Unity call with the last native ad loaded that long ago, and tells whether a new one loads. */
    private boolean nativeAdLoads(long millisSinceLastAd, Runnable unityCall) {
        // Works by difference: it counts the "load native express ad" lines before and after the
        // call, so earlier loads do not matter. For example, 25000 makes the last ad 25 s old, and
        // idleMainLooper then runs the zero-delay load answer.
        int before = countLogs("VivoAd", "load native express ad");
        game.LastTime = System.currentTimeMillis() - millisSinceLastAd;
        unityCall.run();
        ShadowLooper.idleMainLooper();
        return countLogs("VivoAd", "load native express ad") > before;
    }

    private void answerExitDialog(int button) {
        // The back key-down must be consumed and must open an AlertDialog. The latest dialog is
        // taken, the given button is clicked, and the looper is idled so the resulting dismiss or
        // finish runs.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gameScreenHostsUnityAndPassesItsEventsOn() {
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logged("Unity", "start"));
        assertTrue(logged("Unity", "resume"));

        // The four calls above, plus a direct onKeyDown that returns false, must yield exactly
        // four injectEvent lines.
        long now = SystemClock.uptimeMillis();
        assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(game.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(4, countLogs("Unity", "injectEvent"));

        game.onWindowFocusChanged(true);
        game.onConfigurationChanged(new Configuration());
        // RUNNING_LOW must not reach lowMemory; only the RUNNING_CRITICAL call below may, and the
        // loop at the end checks that it did.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logged("Unity", "lowMemory"));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Tearing the activity down lets the loop below check pause, stop and destroy along with
        // the calls passed on earlier.
        controller.pause().stop().destroy();
        for (String call : new String[] {"windowFocusChanged true", "configurationChanged", "lowMemory", "pause",
                "stop", "destroy"}) {
            assertTrue(call, logged("Unity", call));
        }
    }

    @Test
    public void unityCommandLineArgumentsStayOnTheIntent() throws Exception {
        // A second instance started with the extra must still hold it on its intent after setup,
        // so setup must not remove it.
        Intent intent = new Intent(game, UnityPlayerActivity.class).putExtra("unity", "-force-gles");
        assertEquals("-force-gles", SplashDetailsLandscapeActivityTest.start(intent).get()
                .getIntent().getStringExtra("unity"));
    }

    @Test
    public void analyticsStartThreeSecondsAfterTheGame() {
        // Analytics initialisation is posted with a delay; idling 3 s must be enough for
        // UMConfigure to have received the activity's Umkey and QuDao values.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(UnityPlayerActivity.Umkey, UMConfigure.sAppkey);
        assertEquals(UnityPlayerActivity.QuDao, UMConfigure.sChannel);
    }

    @Test
    public void loginAsksForTheStoragePermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Request code 101 and these three permissions, in this order, are expected from the login
        // step.
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                request.requestedPermissions);
    }

    @Test
    public void bannerShowsAtTheBottomWhenReadyAndIsRebuiltEvery30Seconds() {
        int bottom = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        assertEquals(1, containers(bottom).size());
        assertEquals(View.VISIBLE, containers(bottom).get(0).getVisibility());
        // With no banner_ad_time stored, the refresh interval is 15 s.
        assertTrue(logged("VivoAd", "load banner ad, refresh every 15 s"));

        LinearLayout first = containers(bottom).get(0);
        // After 30 s a new banner has been built: the old container has lost its ad view and left
        // content, and exactly one bottom container holds the new ad view.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        List<LinearLayout> banners = containers(bottom);
        assertEquals(1, banners.size());
        assertEquals(0, first.getChildCount());
        assertEquals(1, banners.get(0).getChildCount());

        // ShowBanner hides the container at once (GONE) and shows it again once the new banner's
        // ready callback has run on the looper.
        game.ShowBanner();
        LinearLayout hidden = containers(bottom).get(0);
        assertEquals(View.GONE, hidden.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, hidden.getVisibility());

        // After destroy, 30 more seconds must add no "load banner ad" line, so the rebuild timer
        // must stop with the activity.
        controller.pause().stop().destroy();
        int loads = countLogs("VivoAd", "load banner ad");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(loads, countLogs("VivoAd", "load banner ad"));
    }

    @Test
    public void nativeAdReplacesThePreviousOneAndItsCloseRemovesIt() {
        // A 25 s gap passes the time check. Child 0 of the native view is expected at 720 by 405,
        // the sizes ADShowTable asks for.
        assertTrue(nativeAdLoads(25000, game::ADShowTable));
        LinearLayout first = containers(Gravity.CENTER).get(0);
        assertEquals(View.VISIBLE, first.getVisibility());
        VivoNativeExpressView view = (VivoNativeExpressView) first.getChildAt(0);
        assertEquals(720, view.getChildAt(0).getLayoutParams().width);
        assertEquals(405, view.getChildAt(0).getLayoutParams().height);

        // A second native ad, this time from ADShowNative, empties the first container and still
        // leaves only one centre container.
        assertTrue(nativeAdLoads(25000, game::ADShowNative));
        assertEquals(0, first.getChildCount());
        assertEquals(1, containers(Gravity.CENTER).size());
        LinearLayout second = containers(Gravity.CENTER).get(0);
        // Child 1 of the native view is taken as its close button, and clicking it must empty the
        // container.
        Button close = (Button) ((VivoNativeExpressView) second.getChildAt(0)).getChildAt(1);
        assertTrue(close.performClick());
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void nativeAdNeedsMoreThan20SecondsSinceTheLastOne() {
        // Exactly 20000 ms is not enough, so the gap must be strictly greater than 20 s; 65000
        // passes.
        assertFalse(nativeAdLoads(20000, game::ADShowTable));
        assertTrue(nativeAdLoads(65000, game::ADShowTable));
    }

    @Test
    public void sceneNativeAdWaitsTwoMinutesThenShowsOnEveryThirdCallFromTheSecond() {
        // Within the first two minutes ADShowSceneNative loads nothing even with the gap passed,
        // and free stays 0.
        assertFalse(nativeAdLoads(25000, game::ADShowSceneNative));
        assertEquals(0, UnityPlayerActivity.free);

        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // After 120 s the pattern false, true, false, false, true, false means the 2nd and 5th
        // calls load, that is, every third call starting from the second.
        for (boolean shows : new boolean[] {false, true, false, false, true, false}) {
            assertEquals(shows, nativeAdLoads(25000, game::ADShowSceneNative));
        }
        // Setting free to 89 and calling once must leave it at 0, so the counter starts over at
        // that point instead of growing.
        UnityPlayerActivity.free = 89;
        game.ADShowSceneNative();
        assertEquals(0, UnityPlayerActivity.free);
    }

    @Test
    public void rewardVideoCompletionRewardsTheGameObjectOfItsKey() {
        // Each reward key selects the game object and method that UnitySendMessage receives. For
        // example, "Rifle" gives "Rifle Call_back". The video completes at once, so one idle is
        // enough.
        String[][] rewards = {{"50", "AdsInitialize Call_back"}, {"Rifle", "Rifle Call_back"},
                {"Sniper", "Sniper Call_back"}, {"Double", "Canvas GetCoins"}};
        for (String[] reward : rewards) {
            game.ADShowAward(reward[0]);
            ShadowLooper.idleMainLooper();
            assertTrue(reward[0], logged("Unity", "UnitySendMessage " + reward[1]));
        }
        int sent = countLogs("Unity", "UnitySendMessage");
        int completed = countLogs("InterstitialActivity", "onVideoCompletion");
        // An unknown key still plays the video to the end, adding one onVideoCompletion line, but
        // sends nothing to Unity.
        game.ADShowAward("Unknown");
        ShadowLooper.idleMainLooper();
        assertEquals(completed + 1, countLogs("InterstitialActivity", "onVideoCompletion"));
        assertEquals(sent, countLogs("Unity", "UnitySendMessage"));
    }

    @Test
    public void interstitialIsShownWhenReady() {
        // Stored before the call, so ShowChaPing reads a non-empty id when it runs and the load is
        // filled.
        SplashDetailsLandscapeActivityTest.storeSetting("interstitial_position_id", "interstitial-1");
        game.ShowChaPing();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("InterstitialActivity", "onAdShow"));
    }

    @Test
    public void interstitialWithTheDefaultEmptyPositionIdLogsTheFailure() {
        game.ShowChaPing();
        ShadowLooper.idleMainLooper();
        // With nothing stored the id is empty, so the load fails with code 402 and the activity
        // logs that error's text.
        assertTrue(logged("InterstitialActivity", "reason: VivoAdError{code=402"));
    }

    @Test
    public void backOpensTheExitDialogAndConfirmClosesTheGame() {
        answerExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void cancelledExitDialogKeepsTheGameRunning() {
        answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
    }
}
