/* Stand-in for the vivo ad SDK's older error type (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.model;

public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }
}
