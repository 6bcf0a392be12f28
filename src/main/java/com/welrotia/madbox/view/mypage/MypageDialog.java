/*
 * Builds a title-less dialog whose body is one my-page screen chosen by an integer type. The
 * screen is either a layout inflated as a MypageBaseView or a MypageWeb page loaded from a path
 * under ServerConfig.baseUrl. The dialog registers itself as the screen's DialogEventListener, so
 * the screen closes the dialog by firing onDialogEvent. The back key is checked first, so an open
 * coupon detail closes before the dialog does.
 */
package com.welrotia.madbox.view.mypage;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DialogEventListener;
import com.welrotia.madbox.util.ServerConfig;

/**
 * Dialog that shows one my-page screen picked by a type code, and closes itself when that screen
 * raises onDialogEvent.
 */
public final class MypageDialog extends Dialog implements DialogEventListener {

	private RelativeLayout contentLayout;

	public MypageDialog(final Context context, final int type) {
		super(context, R.style.dialog_style);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must run before findViewById, otherwise mypage_layout is not found and
		// contentLayout stays null.
		setContentView(R.layout.dialog_mypage_madbox);

		contentLayout = (RelativeLayout) findViewById(R.id.mypage_layout);
		
		/** CODE
		 * 0:프로필보기		1:비밀번호변경	2:쿠폰함		3:포인트내역
		 * 4:공지사항		5:자주하는질문	6:고객문의		7:단말기관리
		 * 8:서비스이용약관	9:개인정보취급방침 10:오픈소스라이센스정보 11:앱정보
		 * 13:쿠폰함상세
		 */
		MypageBaseView pageView = null;
		
		// Codes 12 and 14, and any value not listed, fall to the default branch. Web cases append
		// a path to baseUrl; for example, type 4 loads baseUrl + "/ko/api/support/notice".
		switch (type) {
		case 0:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_profile_view_madbox, null);
			break;
		case 1:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_password_view_madbox, null);
			break;
		case 2:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_couponbox_view_madbox, null);
			break;
		case 3:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_point_view_madbox, null);
			break;
		case 4:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/support/notice", "공지사항");
			break;
		case 5:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/support/faq", "자주하는 질문");
			break;
		case 6:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_question_view_madbox, null);
			break;
		case 7:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.mypage_device_view_madbox, null);
			break;
		// Types 8 and 15 load the same terms path, and 9 and 16 the same privacy path. For 8 and
		// 15, only the title passed to MypageWeb differs.
		case 8:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/terms", "이용약관");
			break;
		case 9:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/privacy", "개인정보 취급방침");
			break;
		case 10:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/opensource", "OPENSOURCE");
			break;
		case 11:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/support/about", "MADBOX");
			break;
		case 13:
			pageView = (MypageBaseView) LayoutInflater.from(getContext()).inflate(R.layout.couponbox_detail_view_madbox, null);
			break;
		case 15:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/terms", "서비스 이용약관");
			break;
		case 16:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/privacy", "개인정보 취급방침");
			break;
		case 17:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/personal_information_agreement", "개인정보이용 동의");
			break;
		case 18:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/identification_information", "고유식별정보처리 동의");
			break;
		case 19:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/terms_of_service_provider", "통신사 이용약관 동의");
			break;
		case 20:
			pageView = new MypageWeb(getContext(), ServerConfig.baseUrl + "/ko/api/policies/terms_of_service", "서비스 이용약관 동의");
			break;
		default:
			// Unknown types show a toast and dismiss while still in the constructor, and the
			// return skips attaching any view.
			Toast.makeText(getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
			dismiss();
			return;
		}
		
		if (pageView != null) {
			// Registering this dialog as the listener is what lets the page close it through
			// onDialogEvent.
			pageView.setOnDialogEvent(this);
			contentLayout.addView(pageView);
		}

	}
	
	@Override
	public void onDialogEvent() {
		dismiss();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key-up because Dialog's own onKeyUp is where a tracked back press
		// becomes onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 쿠폰함에서 상세가 보여지고 있는 상태면 상세를 닫는다
			if (contentLayout.getChildAt(0) instanceof CouponBoxView) {
				if (((CouponBoxView) contentLayout.getChildAt(0)).hasDetailView()) {
					((CouponBoxView) contentLayout.getChildAt(0)).removeDetailViews();
					// Returning without calling super keeps Dialog from handling this back press,
					// so only the coupon detail closes and the dialog stays open.
					return false;
				}
			}
			
		}
		
		// Any other key, or back when no coupon detail is shown, goes to Dialog's default
		// handling, which for back cancels the dialog when it is cancelable.
		return super.onKeyUp(keyCode, event);
	}

}
