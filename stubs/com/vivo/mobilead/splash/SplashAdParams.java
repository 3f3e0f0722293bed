/* Stand-in for the vivo ad SDK's splash parameters (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.unified.base.AdParams;

public class SplashAdParams extends AdParams {
    int fetchTimeout;
    String appTitle;
    String appDesc;

    private SplashAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(new SplashAdParams(positionId));
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            build().fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            build().appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            build().appDesc = appDesc;
            return this;
        }

        @Override
        public SplashAdParams build() {
            return (SplashAdParams) params;
        }
    }
}
