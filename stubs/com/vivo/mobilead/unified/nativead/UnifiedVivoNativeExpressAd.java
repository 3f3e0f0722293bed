/* Stand-in for the vivo ad SDK's native express ad (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        String what = "native express ad " + params.getNativeExpressWidth() + "x" + params.getNativeExpressHeight();
        StubAdNetwork.load(what, params.getPositionId(), () -> {
            VivoNativeExpressView view = new VivoNativeExpressView(activity, params.getNativeExpressWidth(),
                    params.getNativeExpressHeight(), listener);
            listener.onAdReady(view);
            listener.onAdShow(view);
        }, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }
}
