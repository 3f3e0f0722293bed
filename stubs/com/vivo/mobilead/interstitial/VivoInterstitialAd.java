/* Stand-in for the vivo ad SDK's interstitial (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        StubAdNetwork.load("interstitial ad", params.getPositionId(), listener::onAdReady,
                (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    /**
     * Nothing is drawn here: onAdShow is only posted to the main looper, while the real SDK puts
     * an interstitial ad on screen.
     */
    public void showAd() {
        StubAdNetwork.post(listener::onAdShow, 0);
    }
}
