/* Stand-in for the vivo ad SDK's deep-link return address (see com.vivo.mobilead.StubAdNetwork). */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    final String backUrl;
    final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
