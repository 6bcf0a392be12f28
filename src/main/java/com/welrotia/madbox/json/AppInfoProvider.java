package com.welrotia.madbox.json;

import android.content.Context;

import com.google.gson.Gson;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.MadboxController;

import java.util.HashMap;
import java.util.Map;

/**
 * The request envelope of GeneralJson (encrypt_text, iv, password and the AppInfo header) for
 * pages that load outside GeneralJson.
 */
public class AppInfoProvider extends BaseJson {

    public AppInfoProvider(Context context) {
        super(context);
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("encrypt_text", crypto.encrypt(new Gson().toJson(null)));
        params.put("iv", iv);
        params.put("password", password);
        return params;
    }

    /** Null while there is no header data. */
    public String getAppInfo() {
        HttpHeaderData headerData = MadboxController.getInstance().getHeaderData();
        return headerData == null ? null : crypto.encrypt(headerData.getHeaderValue());
    }
}
