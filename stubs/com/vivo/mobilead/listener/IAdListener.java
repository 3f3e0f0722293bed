/* Stand-in for the vivo ad SDK's banner and interstitial callback (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdReady();

    void onAdClick();

    void onAdClosed();
}
