/*
 * Relays each AQuery reply to the owning GeneralJson: it stores the decoded object in prod, then
 * calls onSuccess for HTTP 200 and onFailure with an error string for any other code.
 */
package com.welrotia.madbox.json;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.welrotia.madbox.util.ServerConfig;

import java.net.HttpURLConnection;

/**
 * 
 * 관제 및 광고 요청을 처리합니다.
 */
final class GeneralJsonCallback extends AjaxCallback {

    /**
     * 오너 객체
     */
    private GeneralJson owner;

    /**
     * 기본 생성자
     * 
     * @param json 관제 및 광고 객체
     */
    GeneralJsonCallback(GeneralJson json) {
        this.owner = json;
    }

    // 요청 결과 처리
    @Override
    public final void callback(String url, Object json, AjaxStatus status) {
        // prod is replaced even when the request failed, so a failed call can overwrite an earlier
        // good result.
        owner.prod = json;

        if (status.getCode() == HttpURLConnection.HTTP_OK) {
            if (owner.listener != null)
                owner.listener.onSuccess(json);
        } else {
            if (owner.listener != null) {
                // Failures of the init loading and animation paths still reach onFailure but show
                // no toast; every other URL shows one.
                if (!(ServerConfig.baseUrl + "/ko/api/init/loading").equals(url)
                        && !(ServerConfig.baseUrl + "/ko/api/init/animation").equals(url))
                    owner.listener.onFailure(owner.errorString(status, true));
                else
                    owner.listener.onFailure(owner.errorString(status, false));
            }
        }
    }

}
