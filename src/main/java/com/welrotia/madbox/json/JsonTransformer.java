/*
 * Turns each raw AQuery response body into an object of the requested class with Gson, logging the
 * text first.
 */
package com.welrotia.madbox.json;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.welrotia.madbox.util.Logger;
import com.google.gson.Gson;

/**
 * AQuery 응답을 Gson으로 변환하는 Transformer.
 */
final class JsonTransformer implements Transformer {

    @Override
    public final <T> T transform(String url, Class<T> type, String encoding,
                                 byte[] data, AjaxStatus status) {
        // Json 패턴에 맞게 변환합니다.
        Gson gson = new Gson();
        String str = new String(data);
        Logger.logDebug(BaseJson.TAG, str);
        // A body that is just the text null yields null, and malformed JSON makes fromJson throw.
        T result = gson.fromJson(str, type);
        return result;
    }

}
