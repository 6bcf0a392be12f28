package com.welrotia.madbox.manager;

import android.content.Context;

import com.welrotia.madbox.MadboxManager;
import com.welrotia.madbox.OnMadboxListener;
import com.welrotia.madbox.PullRefreshListener;
import com.welrotia.madbox.callback.ActionListener;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponKeywordListItem;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.json.PreLoadJson;
import com.welrotia.madbox.view.coupon.CouponOnGoingData;

import java.util.ArrayList;

/**
 * 광고 SDK 운영에 필요한 주요 변수 및 상태 정보를 관리하는 클래스입니다. 이 클래스를 통해 각종 광고 상태를 처리하고 사용자 이벤트
 * 리스너를 제어할 수 있습니다.
 */
public class MadboxController {

    /**
     * Shared through the class: -1 before any request, 1 while one runs, 0 after success, 2 after
     * failure. InitResultListener writes 0 and 2.
     */
    public static int initState = -1;
    /**
     * 상태 알림을 위한 {@link ActionListener} 객체
     */
    ActionListener adEventListener;

    /**
     * 초기화 결과를 콜백받는 {@link ManagerListener} 리스너 배열
     */
    ArrayList<ManagerListener> listeners = new ArrayList<ManagerListener>();

    /**
     * 1차 쿠폰 키워드 배열
     */
    private ArrayList<CouponKeywordListItem> primaryCouponKeywords;

    /**
     * 쿠폰 이벤트를 연결하는 {@link CouponEventListener} 객체
     */
    private CouponEventListener viewEventListener;

    /**
     * 2차 쿠폰 키워드 배열
     */
    private ArrayList<CouponKeywordListItem> secondaryCouponKeywords;

    /**
     * 싱글톤 {@link MadboxController} 객체
     */
    private static volatile MadboxController instance = null;

    // 관제 결과 처리를 위한 인터페이스({@link DataCallback})
    private DataCallback<InitProd> initListener;
    {
        new InitAdResultListener(this);
        // initListener is what loadInit hands to the init request, so InitResultListener decides
        // initState.
        initListener = new InitResultListener(this);
    }
    /**
     * 사용자의 단말 환경 정보가 저장되는 {@link HttpHeaderData} 헤더 객체
     */
    private HttpHeaderData headerData = null;

    /**
     * 퀘스트 관련 데이터를 받는 {@link PreLoadJson} 접근용 객체
     */
    private PreLoadJson<QuestProd> questPreLoad = null;

    /**
     * 초기화 관련 데이터를 받는 {@link PreLoadJson} 접근용 객체
     */
    private PreLoadJson<InitProd> initPreLoad = null;

    /**
     * 설정되지 않는 {@link PullRefreshListener} 객체
     */
    private PullRefreshListener adHolder = null;

    // 진행 중인 쿠폰 데이터
    CouponOnGoingData couponOnGoingData;

    /**
     * {@link MadboxManager} 객체
     */
    private MadboxManager madboxManager;

    /**
     * The constructor is private, so the only instance comes from getInstance.
     */
    private MadboxController() {
        madboxManager = MadboxManager.getInstance();
        couponOnGoingData = new CouponOnGoingData();
    }

    /**
     * 광고 SDK 운영에 필요한 헤더 데이터를 생성하는 메소드
     *
     * @param context 컨텍스트
     * @return {@link HttpHeaderData} 객체
     */
    public final HttpHeaderData getOrCreateHeaderData(Context context) {
        // The first caller's Context is kept and later contexts are ignored. That first context
        // must be an Activity, because HttpHeaderData reads the screen size through it.
        if (headerData == null)
            headerData = new HttpHeaderData(context);
        return headerData;
    }

    public final void notifyInitState(int resultCode) {
        if (adEventListener != null) {
            // Always passes 0, whatever resultCode is.
            adEventListener.onSelect(0);
        }
    }

    public final void setAdEventListener(ActionListener listener) {
        this.adEventListener = listener;
    }

    /**
     * 초기화 성공, 실패 이벤트를 전달받는 리스너를 등록하는 메소드
     *
     * @param listener {@link ManagerListener} 객체
     */
    public final void addListener(ManagerListener listener) {
        try {
            // Duplicates are not filtered, so a listener added twice is called twice per result.
            listeners.add(listener);
        } catch (Exception e) {
        }
    }

    public final void setViewEventListener(CouponEventListener listener) {
        this.viewEventListener = listener;
    }

    /**
     * 초기화 상태를 반환합니다. (-1: 요청 전, 0: 성공, 1: 진행 중, 2: 실패)
     */
    public static int getInitState() {
        return initState;
    }

    public final void notifyInitEvent(final String option) {
        final OnMadboxListener madboxListener = madboxManager.getMadboxListener();
        if (madboxListener != null) {
            madboxListener.onInitEvent(option);
        }

    }

    public final void notifyCouponEvent(final String code, final String message) {
        if (adEventListener != null) {
            adEventListener.onResult(code, message);
        }

        if (viewEventListener != null) {
            viewEventListener.onCouponUpdated();
        }

    }

    /**
     * 1차 쿠폰 키워드를 설정하는 메소드
     */
    public final void setPrimaryCouponKeywords(ArrayList<CouponKeywordListItem> keywords) {
        this.primaryCouponKeywords = keywords;
    }

    /**
     * 퀘스트 관련 데이터를 받는 {@link PreLoadJson} 객체를 가져오고, 없으면 생성하는 메소드
     *
     * @return {@link PreLoadJson} 객체
     */
    public final PreLoadJson<QuestProd> getQuestPreLoad(Context context) {
        if (questPreLoad == null)
            questPreLoad = new PreLoadJson<QuestProd>(context);
        return questPreLoad;
    }

    /**
     * 1차 쿠폰, 2차 쿠폰 키워드 배열을 가져오는 메소드
     *
     * @param step 쿠폰 단계 (0: 1차 쿠폰, 1: 2차 쿠폰)
     * @return 쿠폰 키워드 배열
     */
    public final ArrayList<CouponKeywordListItem> getCouponKeywords(int step) {
        // Steps other than 0 and 1 give null, and so does a step whose keywords were never set.
        if (step == 0)
            return primaryCouponKeywords;
        else if (step == 1)
            return secondaryCouponKeywords;
        return null;
    }

    /**
     * 싱글톤 오브젝트를 가져오는 메소드
     *
     * @return {@link MadboxController} 싱글톤 객체
     */
    public static MadboxController getInstance() {
        // Created lazily on the first call. The inner null check stops two threads that both pass
        // the outer check from building two instances.
        if (instance == null) {
            synchronized (MadboxController.class) {
                if (instance == null) {
                    instance = new MadboxController();
                }
            }
        }
        return instance;
    }

    public final void notifyAdViewEvent() {
        OnMadboxListener madboxListener = madboxManager.getMadboxListener();
        if (madboxListener != null) {
            madboxListener.onAdViewEvent();
        }
    }

    /**
     * 2차 쿠폰 키워드를 설정하는 메소드
     */
    public final void setSecondaryCouponKeywords(ArrayList<CouponKeywordListItem> keywords) {
        this.secondaryCouponKeywords = keywords;
    }

    /**
     * 등록된 리스너를 해제하는 메소드
     *
     * @param listener 해제할 {@link ManagerListener} 객체
     */
    public final void removeListener(ManagerListener listener) {
        try {
            // Removes only the first matching entry, so a listener added twice needs two calls.
            listeners.remove(listener);
        } catch (Exception e) {
        }
    }

    public final void notifyAdSuccessEvent() {
        OnMadboxListener madboxListener = madboxManager.getMadboxListener();
        if (madboxListener != null) {
            madboxListener.onAdSuccessEvent();
        }
    }

    /**
     * 사용자 초기화를 요청하는 메소드
     * <p>
     * <p>
     * <b>CAUTION</b> 초기화가 이미 성공했거나 진행 중이면 다시 요청하지 않습니다.
     *
     * @param context 컨텍스트
     */
    public final void loadInit(Context context) {
        // Created before the state check so that getInitPreLoad returns the same object whatever
        // initState is.
        if (initPreLoad == null)
            initPreLoad = new PreLoadJson<InitProd>(context);
        // Only -1 (never tried) and 2 (failed) let a request through.
        if (initState == 0 || initState == 1)
            return;
        // Set before sending so a second call made before the answer stops at the guard. Header
        // data must already exist, since requestAsyncJson sends nothing without it and initState
        // would then stay 1.
        initState = 1;
        initPreLoad.requestData(initListener, "/ko/api/init/loading", InitProd.class);
    }

    public final void notifyButtonEvent() {
        OnMadboxListener madboxListener = madboxManager.getMadboxListener();
        if (madboxListener != null) {
            madboxListener.onButtonEvent();
        }
    }

    /**
     * 초기화 데이터를 보관하는 {@link PreLoadJson} 접근용 객체를 가져오는 메소드
     *
     * @return {@link PreLoadJson} 객체
     */
    public final PreLoadJson<InitProd> getInitPreLoad(Context context) {
        if (initPreLoad == null)
            initPreLoad = new PreLoadJson<InitProd>(context);
        return initPreLoad;
    }

    /**
     * 사용자의 헤더 데이터를 가져오는 메소드
     *
     * @return {@link HttpHeaderData} 객체
     */
    public final HttpHeaderData getHeaderData() {
        return headerData;
    }

    public final void notifyErrorEvent(final String errorCode) {
        if (adEventListener != null) {
            adEventListener.onError(errorCode);
        }

        // The coupon view is cleared after the ActionListener has been told.
        if (viewEventListener != null) {
            viewEventListener.onCouponCleared();
        }
    }

    public final void notifyAdStart() {
        if (adEventListener != null) {
            adEventListener.onOpen();
        }

    }

    public final void notifyAdStop() {
        if (adEventListener != null) {
            adEventListener.onRefresh();
        }

    }

    public final void notifyAdPause() {
        if (adEventListener != null) {
            adEventListener.onClose();
        }

    }

    public final void notifyAdResume() {
        if (adEventListener != null) {
            adEventListener.onDismiss();
        }

    }

    // 진행 중인 쿠폰 데이터를 반환
    public final CouponOnGoingData getCouponOnGoingData() {
        // couponOnGoingData is set in the constructor, so this returns that object.
        return couponOnGoingData;
    }


    public final PullRefreshListener getAdHolder() {
        // Always returns null.
        return null;
    }

}
