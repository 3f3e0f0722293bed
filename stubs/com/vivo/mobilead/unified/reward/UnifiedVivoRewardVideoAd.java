/*
 * Stand-in for the vivo ad SDK's reward video (see com.vivo.mobilead.StubAdNetwork): showing it plays
 * a video that is over at once, and the reward is granted.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StubAdNetwork.load("reward video ad", params.getPositionId(), listener::onAdReady,
                (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public void showAd(Activity activity) {
        StubAdNetwork.playVideo(listener::onAdShow, mediaListener, () -> {
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
