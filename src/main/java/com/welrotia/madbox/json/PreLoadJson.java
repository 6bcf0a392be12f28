package com.welrotia.madbox.json;

import android.content.Context;

import com.welrotia.madbox.callback.DataCallback;

import java.util.HashMap;

/**
 * {@link GeneralJson} 요청과 마지막 요청 시각을 보관하여, 갱신 주기가 지났는지 확인할 수 있게 합니다.
 *
 * @param <T> 응답 데이터 타입
 */
public class PreLoadJson<T> {
    private Context context;

    // 마지막으로 업데이트 된 시간
    private long lastUpdateTime;

    // 업데이트 주기(millis)
    private long expiryMillis = 9 * 60 * 60 * 1000;

    // GeneralJson 변수
    private GeneralJson<T> json;

    public PreLoadJson(Context context) {
        this.context = context;
    }

    private void updateTime() {
        lastUpdateTime = System.currentTimeMillis();
    }

    public T getProd() {
        return (json == null) ? null : json.getProd();
    }

    /**
     * 마지막 요청 후 업데이트 주기가 지났는지 계산합니다.
     *
     * @return 갱신 필요 여부
     */
    public boolean isUpdateByTime() {
        // lastUpdateTime starts at 0, so this is true until the first request. The period is 9 *
        // 60 * 60 * 1000 = 32,400,000 ms, which is nine hours, counted from when a request was
        // sent rather than when it was answered.
        return System.currentTimeMillis() - lastUpdateTime > expiryMillis;
    }

    public void requestData(DataCallback<T> listener, String url, Class<T> clazz) {
        requestData(listener, url, null, clazz);
    }

    public void requestData(DataCallback<T> listener, String url, HashMap<String, String> item,
                            Class<T> clazz) {
        updateTime();
        // A new GeneralJson is made per request, so getProd returns null until this request's
        // response arrives, even if an earlier one had data.
        json = new GeneralJson<T>(context);
        json.requestData(listener, url, item, clazz);
    }

}
