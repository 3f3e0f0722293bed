/*
 * Stand-in for the vivo ad SDK's video interstitial (see com.vivo.mobilead.StubAdNetwork): showing it
 * plays a video that is over at once.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        StubAdNetwork.load("video interstitial ad", params.getPositionId(), listener::onAdReady,
                (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    /**
     * No video appears and the activity argument is unused: the callbacks just run in order on the
     * main looper, where the real SDK plays a full-screen video ad.
     */
    public void showVideoAd(Activity activity) {
        StubAdNetwork.playVideo(listener::onAdShow, mediaListener, listener::onAdClose);
    }
}
