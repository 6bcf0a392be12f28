/*
 * Builds a form body holding the Gson text of a string map encrypted with the inherited key, plus
 * the encrypted IV and key, and sends it to the server base URL plus the given path. Replies come
 * back through the one callback this object owns, which writes prod and calls listener, so a
 * second requestData on the same object takes over the listener the earlier reply reports to.
 */
package com.welrotia.madbox.json;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.util.ServerConfig;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 관제 및 광고 요청에 사용될 통신 함수를 정의한 클래스
 *
 * @param <T> 관제 및 광고 결과 데이터 타입
 */
public class GeneralJson<T> extends BaseJson {

    private AjaxCallback<T> callback = new GeneralJsonCallback(this);
    DataCallback<T> listener;
    T prod;

    public T getProd() {
        return prod;
    }

    public GeneralJson(Context context) {
        super(context);
    }

    public void requestData(DataCallback<T> listener, String url, Class<T> clazz) {
        // A null map becomes the text null through Gson and is still encrypted and sent.
        requestData(listener, url, null, clazz);
    }

    //관제 및 광고 요청 메소드
    public void requestData(DataCallback<T> listener, String url, HashMap<String, String> item,
                            Class<T> clazz) {
        this.listener = listener;
        try {
            Gson gson = new Gson();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("encrypt_text", crypto.encrypt(gson
                    .toJson(item))));
            nameValuePairs.add(new BasicNameValuePair("iv", iv));
            nameValuePairs.add(new BasicNameValuePair("password", password));

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
            Map<String, Object> params = new HashMap<String, Object>();
            // AQuery sends a %entity param as the request body itself.
            params.put("%entity", entity);
            url = ServerConfig.baseUrl + url;
            requestAsyncJson(url, params, callback, clazz);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
