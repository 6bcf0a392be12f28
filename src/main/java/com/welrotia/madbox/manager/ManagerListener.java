package com.welrotia.madbox.manager;

/**
 * 초기화 성공 및 실패에 대한 이벤트를 전달받는 리스너 입니다.
 */
public interface ManagerListener {
    /**
     * 초기화가 성공했을 때 호출됩니다.
     * <p>
     * <p>
     * <b>TIP</b> 이 메소드를 구현하는 객체는 {@link MadboxController#addListener(ManagerListener)} 메소드를
     * 통해 등록됩니다.
     */
    void onInitSuccess(String resultCode);

    /**
     * 초기화가 실패했을 때 호출됩니다.
     * <p>
     * <p>
     * <b>TIP</b> 이 메소드를 구현하는 객체는 {@link MadboxController#addListener(ManagerListener)} 메소드를
     * 통해 등록됩니다.
     */
    void onInitFailure(String resultCode);

}
