package com.welrotia.madbox;

/**
 * 호스트 앱이 SDK 이벤트를 받는 리스너입니다.
 */
public interface OnMadboxListener {

    /** 초기화 결과 코드 */
    void onInitEvent(String option);

    /** 참여가 접수됨 */
    void onButtonEvent();

    /** 박스 화면이 열림 */
    void onAdViewEvent();

    /** 보상이 지급됨 */
    void onAdSuccessEvent();
}
