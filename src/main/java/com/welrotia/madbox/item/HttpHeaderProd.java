/*
 * Mutable holder of app, device and platform values, every one stored as a String. Each field is
 * set one at a time through its setter and starts as null. Setters store the value exactly as
 * given, with no checking or trimming, so any field a caller never sets stays null.
 */
package com.welrotia.madbox.item;

public class HttpHeaderProd {

    private String appVersion;
    private String mediaCD;
    private String SDKVersion;
    private String OSVersion;
    private String carrierInfo;
    private String deviceKey1;
    private String deviceKey2;
    private String deviceKey4;
    /**
     * Kept as text, so a boolean check result must be turned into a String before setJailbreak.
     */
    private String jailbreak;
    private String resolution;
    private String platform;

    public String getAppVersion() {
        return appVersion;
    }

    public String getMediaCD() {
        return mediaCD;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getDeviceKey1() {
        return deviceKey1;
    }

    public String getJailbreak() {
        return jailbreak;
    }

    public String getResolution() {
        return resolution;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCarrierInfo(String carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

    public void setDeviceKey1(String deviceKey1) {
        this.deviceKey1 = deviceKey1;
    }

    public void setDeviceKey2(String deviceKey2) {
        this.deviceKey2 = deviceKey2;
    }

    public void setDeviceKey4(String deviceKey4) {
        this.deviceKey4 = deviceKey4;
    }

    public void setJailbreak(String jailbreak) {
        this.jailbreak = jailbreak;
    }

    public void setMediaCD(String mediaCD) {
        this.mediaCD = mediaCD;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }
}
