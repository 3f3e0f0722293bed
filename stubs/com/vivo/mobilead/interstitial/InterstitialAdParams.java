/* Stand-in for the vivo ad SDK's interstitial parameters (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

public class InterstitialAdParams extends AdParams {

    private InterstitialAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(new InterstitialAdParams(positionId));
        }

        @Override
        public InterstitialAdParams build() {
            return (InterstitialAdParams) params;
        }
    }
}
