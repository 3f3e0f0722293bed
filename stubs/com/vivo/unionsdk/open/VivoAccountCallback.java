/* Stand-in for the vivo account SDK's login callback (see VivoUnionSDK). */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String uid, String nickName, String authToken);

    void onVivoAccountLogout(int type);

    void onVivoAccountLoginCancel();
}
