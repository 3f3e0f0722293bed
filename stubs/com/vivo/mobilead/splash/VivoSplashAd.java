/*
 * Stand-in for the vivo ad SDK's splash ad (see com.vivo.mobilead.StubAdNetwork): a placeholder that
 * covers the activity, taps give onADClicked, and it is dismissed after a few seconds.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.StubAdNetwork;

public class VivoSplashAd {
    private static final long DISPLAY_MILLIS = 5000;
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        String what = "splash ad, fetch timeout " + params.fetchTimeout + " s, " + params.appTitle + " / " + params.appDesc;
        StubAdNetwork.load(what, params.getPositionId(), this::present,
                (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    /**
     * A plain coloured view stands in for the ad image that the real SDK fetches and shows; it is
     * added over the content and taken off after DISPLAY_MILLIS.
     */
    private void present() {
        View view = StubAdNetwork.placeholder(activity, 0xFF1A237E, "Splash ad");
        view.setOnClickListener(v -> listener.onADClicked());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        StubAdNetwork.post(() -> {
            StubAdNetwork.remove(view);
            listener.onADDismissed();
        }, DISPLAY_MILLIS);
    }
}
