/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.entity;

public class FxSdkInfo {

    private String imei;
    private String oaid;
    private String channel;
    private String appKey;

    public String getImei() { return imei; }

    public void setImei(String imei) { this.imei = imei; }

    public void setOaid(String oaid) { this.oaid = oaid; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setAppKey(String appKey) { this.appKey = appKey; }
}
