/*
 * Stand-in for the Unity engine's player view, not Unity itself: it draws nothing and writes one log
 * line (tag "Unity") for each call, so that what the activity hands to the game can be seen.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        Log.d(TAG, "UnityPlayer created");
    }

    /**
     * Only logs the message here. In Unity, UnitySendMessage calls the named method on the named
     * GameObject in the running scene, with the message as its argument.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + " " + method + " \"" + message + "\"");
    }

    /** The engine takes every event it is given. */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged " + newConfig);
    }

    public void start() {
        Log.d(TAG, "start");
    }

    public void stop() {
        Log.d(TAG, "stop");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
