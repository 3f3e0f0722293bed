/*
 * Stand-in for the vivo ad SDK's banner (see com.vivo.mobilead.StubAdNetwork): it loads when it is
 * made, its view is the placeholder, and a tap gives onAdClick. It does not refresh itself.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final View adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        adView = StubAdNetwork.placeholder(activity, 0xFF1B5E20, "Banner ad");
        adView.setOnClickListener(v -> listener.onAdClick());
        StubAdNetwork.load("banner ad, refresh every " + params.refreshIntervalSeconds + " s", params.getPositionId(),
                () -> {
                    if (!destroyed) {
                        listener.onAdReady();
                    }
                },
                (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public View getAdView() {
        return adView;
    }

    /** Takes the banner off the screen; an answer still on its way is dropped. */
    public void destroy() {
        destroyed = true;
        StubAdNetwork.remove(adView);
    }
}
