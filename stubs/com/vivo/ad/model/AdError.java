/* Stand-in for the vivo ad SDK's splash error (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.ad.model;

import com.vivo.mobilead.unified.base.VivoAdError;

public class AdError extends VivoAdError {
    public AdError(int code, String msg) {
        super(code, msg);
    }
}
