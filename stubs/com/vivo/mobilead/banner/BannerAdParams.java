/* Stand-in for the vivo ad SDK's banner parameters (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

public class BannerAdParams extends AdParams {
    int refreshIntervalSeconds;

    private BannerAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(new BannerAdParams(positionId));
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            build().refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        @Override
        public BannerAdParams build() {
            return (BannerAdParams) params;
        }
    }
}
