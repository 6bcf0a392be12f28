package com.welrotia.madbox.json;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

import java.util.Map;

/**
 * {@code Json}을 구현하는 모든 클래스의 기본 요소를 정의하는 추상 클래스입니다. 이 클래스는 Json 요청에 발생한 오류를 처리하고,
 * 이를 각 구현 클래스에 전달합니다.
 */
public abstract class BaseJson {
    /**
     * {@code BaseJson}을 구현하는 모든 클래스에 사용될 로그 태그
     */
    final static String TAG = "BaseJson";
    /**
     * 컨텍스트
     */
    private Context context;

    /**
     * Each BaseJson draws its own key and IV in the constructor, so requests from different
     * instances never share them.
     */
    CryptoHelper crypto;
    /**
     * Encrypted Base64 form of crypto's IV and key, sent with each form request. Both stay null if
     * encrypting them throws.
     */
    String iv;
    String password;
    private AQuery query;

    /**
     * 기본 생성자
     *
     * @param context {@code Context}
     */
    public BaseJson(Context context) {
        this.context = context;
        query = new AQuery(context);
        // 암호화를 위한 키 그룹 생성
        crypto = new CryptoHelper();
        // Must run before the two getEncrypted calls and before any crypto.encrypt call, since all
        // of them read the generated key and IV.
        crypto.generateKeys();
        try {
            iv = crypto.getEncryptedIv(context);
            password = crypto.getEncryptedKey(context);
        } catch (Exception e) {
        }
    }

    /**
     * 에러 코드에 맞는 에러 문자열을 만들고, 필요하면 에러 팝업을 출력합니다.
     *
     * @param status      요청 상태
     * @param isToastShow 에러 팝업 출력 여부
     * @return 출력될 에러 문자열
     */
    protected String errorString(AjaxStatus status, boolean isToastShow) {
        String errorStr = "에러 발생.";
        Logger.logError(TAG, "error :" + status.getError() + " code : " + status.getCode());
        // Only these three status codes get their own text. Any other code keeps the generic
        // message.
        switch (status.getCode()) {
            case AjaxStatus.TRANSFORM_ERROR:
                errorStr = "JSON 형식 에러.";
                break;
            case AjaxStatus.AUTH_ERROR:
                errorStr = "서비스가 원활하지 않습니다.";
                break;
            case AjaxStatus.NETWORK_ERROR:
                errorStr = "서비스가 원활하지 않습니다.";
                break;
            default:
                break;
        }
        // A toast needs a Context. With a null context the message is still returned but nothing
        // is shown.
        if (context != null && isToastShow)
            Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
        return errorStr;
    }

    protected <T> void requestAsyncJson(String url, AjaxCallback<T> cb, Class<T> clazz) {
        Logger.logDebug(TAG, " url : " + url);
        HttpHeaderData headerData = MadboxController.getInstance().getHeaderData();
        JsonTransformer transformer = new JsonTransformer();
        // No request is sent without header data from getOrCreateHeaderData, and cb is then never
        // called.
        if (headerData != null) {
            cb.header("AppInfo",
                    crypto.encrypt(MadboxController.getInstance().getHeaderData()
                            .getHeaderValue()));
            query.transformer(transformer).ajax(url, clazz, cb);
        }
    }

    /**
     * Same as the overload above, except that params go out with the request.
     */
    protected <T> void requestAsyncJson(String url, Map<String, Object> params,
                                        AjaxCallback<T> cb, Class<T> clazz) {
        Logger.logDebug(TAG, " url : " + url);
        HttpHeaderData headerData = MadboxController.getInstance().getHeaderData();
        JsonTransformer transformer = new JsonTransformer();
        if (headerData != null) {
            cb.header("AppInfo",
                    crypto.encrypt(MadboxController.getInstance().getHeaderData()
                            .getHeaderValue()));
            query.transformer(transformer).ajax(url, params, clazz, cb);
        }
    }

}
