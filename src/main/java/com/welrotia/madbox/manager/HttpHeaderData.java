package com.welrotia.madbox.manager;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.welrotia.madbox.item.HttpHeaderProd;
import com.google.gson.Gson;

import java.io.File;

/**
 * HTTP 헤더에 삽입할 데이터를 생성, 변환 처리하는 클래스
 */
public class HttpHeaderData {

    /**
     * This holds everything sent in the AppInfo header, and getHeaderValue serialises the whole
     * object.
     */
    HttpHeaderProd headerProd = new HttpHeaderProd();

    Context context;

    /**
     * 기본 생성자
     *
     * @param context 컨텍스트
     */
    public HttpHeaderData(Context context) {
        this.context = context;

        // Each setter fills one field of headerProd. The advertising ID is fetched last and on its
        // own thread, so it may still be missing when the header is first read.
        setPhoneState();
        setMacAddress();
        setJailBreak();
        setOSVersion();
        setResolution();
        setPlatform();
        setAdvertising();
    }

    private void setAdvertising() {
        // This runs off the calling thread. deviceKey4 is filled in later by AdvertisingIdTask.
        new Thread(new AdvertisingIdTask(this)).start();
    }

    /**
     * 장비의 JailbreakRoot 가능 여부를 확인하고, 헤더 데이터를 등록합니다.
     */
    private void setJailBreak() {
        boolean isRoot = findBinary("su");
        // Sent as the string "1" when an su file exists in any checked directory, otherwise "0".
        headerProd.setJailbreak(isRoot ? "1" : "0");
    }

    /**
     * 장비의 맥 어드레스를 확인하고, 이를 기기 키로 헤더 데이터에 등록합니다.
     */
    private void setMacAddress() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();

        headerProd.setDeviceKey1(info.getMacAddress());

    }

    /**
     * SDK 버전과 장비의 OS 버전을 헤더 데이터로 등록합니다.
     */
    private void setOSVersion() {
        headerProd.setSDKVersion("2.0.0");
        // This reports the JVM "os.version" property, which is not the Android release number.
        headerProd.setOSVersion(System.getProperty("os.version"));
    }

    /**
     * 장비의 통신사 이름과 단말의 식별키 정보를 헤더 데이터로 등록합니다.
     */
    private void setPhoneState() {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String carrier = manager.getNetworkOperatorName();
        headerProd.setCarrierInfo(carrier);
        headerProd.setDeviceKey2(manager.getDeviceId());
    }

    /**
     * 장비의 화면 픽셀 데이터를 헤더 데이터로 등록합니다.
     */
    private void setResolution() {
        // context must be an Activity here. Any other Context fails the cast, and the whole
        // constructor throws.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // For example, a 1080 by 1920 screen gives "1080x1920".
        String resolution = "" + displayMetrics.widthPixels + "x"
                + displayMetrics.heightPixels;
        headerProd.setResolution(resolution);
    }

    /**
     * 루팅 여부 확인을 위해, 알려진 경로에서 특정 파일 존재 여부를 확인하는 메소드입니다.
     *
     * @param binaryName 파일 이름
     * @return 파일 존재 여부
     */
    public boolean findBinary(String binaryName) {
        boolean found = false;
        // These eight directories are checked in order, and the search stops at the first hit.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    public String getAppVersion() {
        return headerProd.getAppVersion();
    }

    public String getHeaderValue() {
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so unset values do not appear in the header
        // JSON.
        return gson.toJson(headerProd);
    }

    public String getJailBreak() {
        return headerProd.getJailbreak();
    }

    public String getMacAddress() {
        return headerProd.getDeviceKey1();
    }

    public String getMediaCD() {
        return headerProd.getMediaCD();
    }

    public String getModelName() {
        // Returns Build.BOARD directly, not a value stored in headerProd.
        return Build.BOARD;
    }

    public String getOSVersion() {
        return headerProd.getOSVersion();
    }

    public String getPushtoken() {
        // Always returns null.
        return null;
    }

    public String getResolution() {
        return headerProd.getResolution();
    }

    public void setAppVersion(String appVersion) {
        headerProd.setAppVersion(appVersion);
    }

    public void setMediaCD(String mediaCD) {
        headerProd.setMediaCD(mediaCD);
    }

    public void setPlatform() {
        headerProd.setPlatform("Android");
    }

}
