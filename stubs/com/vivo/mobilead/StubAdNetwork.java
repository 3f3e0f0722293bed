/*
 * Part of the stand-in for the vivo ad SDK, an ad service that is not rebuilt here; this helper is
 * not in the SDK. Loads are answered later on the main looper, as from a network: an empty position
 * id fails, any other is filled with a blank placeholder ad in a solid colour.
 */
package com.vivo.mobilead;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public final class StubAdNetwork {
    public static final int NO_POSITION_ID = 402;

    public interface Failure {
        void fail(int code, String msg);
    }

    public static void load(String what, String positionId, Runnable fill, Failure failure) {
        Log.d("VivoAd", "load " + what + ", position id " + positionId);
        post(() -> {
            if (positionId == null || positionId.isEmpty()) {
                failure.fail(NO_POSITION_ID, "no position id");
            } else {
                fill.run();
            }
        }, 0);
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Shows a video ad whose video is over at once. */
    public static void playVideo(Runnable onShow, MediaListener mediaListener, Runnable onEnd) {
        post(() -> {
            onShow.run();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            }
            onEnd.run();
        }, 0);
    }

    /** Takes an ad view off the screen. */
    public static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static TextView placeholder(Context context, int color, String word) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 12, 24, 12);
        view.setText(word);
        return view;
    }
}
