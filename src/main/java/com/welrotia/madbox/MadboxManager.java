/*
 * Keeps one process-wide holder for the host app's OnMadboxListener, created lazily under the
 * class lock; getMadboxListener returns null until setOnMadboxListener has been called.
 */
package com.welrotia.madbox;

/**
 * 호스트 앱이 SDK 이벤트를 받는 {@link OnMadboxListener}를 보관하는 싱글톤입니다.
 */
public class MadboxManager {

    private static MadboxManager instance = null;

    private OnMadboxListener madboxListener;

    private MadboxManager() {
    }

    public static synchronized MadboxManager getInstance() {
        if (instance == null)
            instance = new MadboxManager();
        return instance;
    }

    public void setOnMadboxListener(OnMadboxListener listener) {
        this.madboxListener = listener;
    }

    public OnMadboxListener getMadboxListener() {
        return madboxListener;
    }
}
