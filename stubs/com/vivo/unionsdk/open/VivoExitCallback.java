/* Stand-in for the vivo account SDK's exit-dialog callback (see VivoUnionSDK). */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
