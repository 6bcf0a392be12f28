/*
 * Covers the My page grid of the box screen: the profile with its place and marriage fields, the
 * store password, the coupon box with barcode, use and delete, the points history, questions, the
 * device change, the notice and FAQ pages, and the tutorial entry. Each test opens a new device's
 * box past its tutorial and taps tab 2; entry(position) taps a grid cell and hands back the latest
 * dialog. Outcomes are checked against the device record in MadboxServer.savedDevices() and
 * against the dialogs' views.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.store.StoreView;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPageTest {
	/**
	 * Key of this test's device in MadboxServer.savedDevices(); openMyPage replaces it with a new
	 * device each time it runs.
	 */
	String device;
	/**
	 * Box activity from the latest openMyPage; its tabs and pager are reached through
	 * BoxScreenTest helpers.
	 */
	Activity box;

	/** The box from the app's start, its tutorial closed, on the My page tab. */
	void openMyPage() throws Exception {
		device = BoxScreenTest.newDevice();
		box = BoxScreenTest.openBoxPastTutorial(device);
		// Tab child 2 is My page; buyACoupon uses child 1 for the store.
		BoxScreenTest.tabs(box).getChildAt(2).performClick();
		AppHost.settle();
	}

	/** Taps a My page menu entry by its position in the grid. */
	Dialog entry(int position) {
		GridView grid = (GridView) BoxScreenTest.page(box, com.welrotia.madbox.view.mypage.MypagView.class).findViewById(R.id.grid);
		// populateItems creates the grid's child views so getChildAt(position) is not null. The
		// returned dialog is simply the latest one, so a tap that opens none hands back an earlier
		// dialog.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(position), position, position);
		AppHost.settle();
		return ShadowDialog.getLatestDialog();
	}

	void certifyFromProfile() throws Exception {
		// For a device not yet certified the profile entry raises the certification dialog;
		// certify completes it for this device.
		assertTrue(entry(0) instanceof CertificationDialog);
		StoreTabTest.certify(device, null);
	}

	@Test
	public void theProfileShowsTheServersProfileAndSavesThePlaceAndMarriage() throws Exception {
		openMyPage();
		certifyFromProfile();
		Dialog profile = entry(0);
		// Name, email and place come from the server's profile for the certified device.
		assertEquals("홍길동", ((TextView) profile.findViewById(R.id.name)).getText().toString());
		assertEquals("hong@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
		assertEquals("서울 중구", ((TextView) profile.findViewById(R.id.place)).getText().toString());

		profile.findViewById(R.id.place_button).performClick();
		Dialog places = ShadowDialog.getLatestDialog();
		ListView list = (ListView) places.findViewById(R.id.place_list);
		// Two taps in the place list, row 7 and then row 0, choose the place the field shows after
		// saving.
		shadowOf(list).performItemClick(7);
		shadowOf(list).performItemClick(0);
		((RadioGroup) profile.findViewById(R.id.marry)).check(R.id.married_button);
		profile.findViewById(R.id.save_profile_button).performClick();
		AppHost.settle();
		assertEquals("y", MadboxServer.savedDevices().get(device).profile.get("marriage"));
		assertTrue(((TextView) profile.findViewById(R.id.place)).getText().toString().startsWith("경기"));
	}

	Dialog passwordPage() {
		// Opened afresh from the grid on each call, so each step works on a new page.
		Dialog page = entry(1);
		return page;
	}

	@Test
	public void theStorePasswordIsSetChangedAndReset() throws Exception {
		openMyPage();
		certifyFromProfile();
		Dialog page = passwordPage();
		((EditText) page.findViewById(R.id.password_edit)).setText("123456");
		((EditText) page.findViewById(R.id.new_confirm_password_edit)).setText("654321");
		page.findViewById(R.id.new_save_button).performClick();
		// A password and confirmation that differ only toast; matching ones save 123456 on the
		// server. Changing it needs old, new and confirm fields, and search_button clears the
		// stored password to null.
		assertEquals("비밀번호 확인해 주세요", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.new_confirm_password_edit)).setText("123456");
		page.findViewById(R.id.new_save_button).performClick();
		AppHost.settle();
		assertEquals("123456", MadboxServer.savedDevices().get(device).password);

		page = passwordPage();
		((EditText) page.findViewById(R.id.old_password_edit)).setText("123456");
		((EditText) page.findViewById(R.id.new_password_edit)).setText("777777");
		((EditText) page.findViewById(R.id.confirm_password_edit)).setText("777777");
		page.findViewById(R.id.save_button).performClick();
		AppHost.settle();
		assertEquals("777777", MadboxServer.savedDevices().get(device).password);

		page = passwordPage();
		page.findViewById(R.id.search_button).performClick();
		AppHost.settle();
		assertNull(MadboxServer.savedDevices().get(device).password);
	}

	/** A coupon bought in the store without a store password. */
	void buyACoupon() throws Exception {
		// Store tab, best list row 1, its call button; the negative then positive dialog buttons
		// complete the purchase, and the last dialog is dismissed before returning to My page.
		BoxScreenTest.tabs(box).getChildAt(1).performClick();
		AppHost.settle();
		StoreView store = BoxScreenTest.page(box, StoreView.class);
		ListView best = StoreTabTest.bestList(store);
		shadowOf(best).populateItems();
		best.performItemClick(best.getChildAt(1), 1, 1);
		AppHost.settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.call_button).performClick();
		AppHost.settle();
		StoreTabTest.press(DialogInterface.BUTTON_NEGATIVE);
		StoreTabTest.press(DialogInterface.BUTTON_POSITIVE);
		ShadowDialog.getLatestDialog().dismiss();
		BoxScreenTest.tabs(box).getChildAt(2).performClick();
		AppHost.settle();
	}

	@Test
	public void aCouponsDetailShowsItsBarcodeAndIsUsedThenDeleted() throws Exception {
		openMyPage();
		certifyFromProfile();
		buyACoupon();
		Dialog couponBox = entry(2);
		ListView coupons = (ListView) couponBox.findViewById(R.id.coupon_list);
		assertEquals(1, coupons.getAdapter().getCount());
		shadowOf(coupons).performItemClick(0);
		AppHost.settle();
		// The detail shows the serial the server assigned, and the barcode view holds a bitmap
		// drawable.
		String serial = MadboxServer.savedDevices().get(device).coupons.get(0).get("serial");
		assertEquals(serial, ((TextView) couponBox.findViewById(R.id.coupon_detail_number)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) couponBox.findViewById(R.id.barcode)).getDrawable()).getBitmap());

		couponBox.findViewById(R.id.use_button).performClick();
		StoreTabTest.press(DialogInterface.BUTTON_NEGATIVE);
		// Using the coupon marks it used on the server; reopening it and pressing use again only
		// toasts.
		assertEquals("y", MadboxServer.savedDevices().get(device).coupons.get(0).get("used"));
		shadowOf(coupons).performItemClick(0);
		AppHost.settle();
		couponBox.findViewById(R.id.use_button).performClick();
		assertEquals("이미 사용한 쿠폰 입니다.", ShadowToast.getTextOfLatestToast());

		couponBox.findViewById(R.id.delete_coupon_button).performClick();
		StoreTabTest.press(DialogInterface.BUTTON_NEGATIVE);
		// Deleting it leaves the server's coupon list empty and shows the empty layout.
		assertEquals(0, MadboxServer.savedDevices().get(device).coupons.size());
		assertEquals(View.VISIBLE, couponBox.findViewById(R.id.emtyp_layout).getVisibility());
	}

	@Test
	public void theHistoryListsSpentPointsAndAnEmptyOneLeadsToTheCouponTab() throws Exception {
		openMyPage();
		certifyFromProfile();
		Dialog empty = entry(3);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.emtyp_layout).getVisibility());
		// With no history, the move button closes the dialog and turns the pager to item 0, the
		// coupon tab.
		empty.findViewById(R.id.quest_move_button).performClick();
		assertFalse(empty.isShowing());
		assertEquals(0, BoxScreenTest.pager(box).getCurrentItem());

		// Back to My page first; buyACoupon then goes through the store tab and returns here.
		BoxScreenTest.tabs(box).getChildAt(2).performClick();
		buyACoupon();
		Dialog history = entry(3);
		ListView list = (ListView) history.findViewById(R.id.point_list);
		// The purchase is the single history row, titled with the bought item.
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		assertEquals("아메리카노", ((TextView) list.getChildAt(0).findViewById(R.id.reward_title_text)).getText().toString());
	}

	@Test
	public void aQuestionIsSentThenTheAnswersPageShowsIt() throws Exception {
		openMyPage();
		Dialog page = entry(6);
		((EditText) page.findViewById(R.id.quest_body_edit)).setText("쿠폰은 언제 오나요?");
		page.findViewById(R.id.save_question_button).performClick();
		AppHost.settle();
		// Sending the question stores it on the server, and the answers web view is then loaded
		// with data holding the question text.
		assertEquals(1, MadboxServer.savedDevices().get(device).questions.size());
		WebView answers = (WebView) page.findViewById(R.id.mypage_webview);
		assertTrue(shadowOf(answers).getLastLoadDataWithBaseURL().data.contains("쿠폰은 언제 오나요?"));
	}

	@Test
	public void aDeviceChangeMovesTheMemberToThisDevice() throws Exception {
		openMyPage();
		certifyFromProfile();
		buyACoupon();
		// Points are read from the first device before openMyPage switches device to a new one;
		// certifying the same person from the new device must carry over those points and the one
		// coupon.
		int points = MadboxServer.savedDevices().get(device).points;
		openMyPage();
		Dialog page = entry(7);
		page.findViewById(R.id.member_button).performClick();
		for (int id : new int[] { R.id.personal_check, R.id.identification_check, R.id.provider_check, R.id.service_check })
			((CheckBox) page.findViewById(id)).setChecked(true);
		((EditText) page.findViewById(R.id.name_text)).setText("홍길동");
		((EditText) page.findViewById(R.id.birthday_text)).setText("19900101");
		((RadioGroup) page.findViewById(R.id.gender_radio)).check(R.id.woman_radiobutton);
		((EditText) page.findViewById(R.id.email_text)).setText("hong@example.com");
		((EditText) page.findViewById(R.id.phone_text)).setText("01012345678");
		page.findViewById(R.id.certification_send).performClick();
		AppHost.settle();
		// The verification SMS is simulated with the code the server generated for this device.
		AppHost.sms("0200000000", "인증번호 [" + MadboxServer.savedDevices().get(device).certCode + "]");
		page.findViewById(R.id.certification_ok).performClick();
		AppHost.settle();
		assertTrue(MadboxServer.savedDevices().get(device).certified);
		assertFalse(page.isShowing());
		assertEquals(points, MadboxServer.savedDevices().get(device).points);
		assertEquals(1, MadboxServer.savedDevices().get(device).coupons.size());
	}

	@Test
	public void theNoticeLoadsWithTheEnvelopeAndTheFaqsWithdrawalDeletesTheMember() throws Exception {
		openMyPage();
		certifyFromProfile();
		Dialog notice = entry(4);
		WebView web = (WebView) notice.findViewById(R.id.mypage_webview);
		// The notice is loaded as data with a base URL and fetched through support/notice.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("공지사항"));
		assertEquals("support/notice", MadboxServer.savedDevices().get(device).lastPath);
		notice.dismiss();

		Dialog faq = entry(5);
		web = (WebView) faq.findViewById(R.id.mypage_webview);
		final Object bridge = shadowOf(web).getJavascriptInterface("MADBOX");
		// In a real WebView, JavaScript bridge calls arrive on a background thread, so
		// deleteAccount is invoked from a new thread; join waits for it and settle runs whatever
		// it posted.
		Thread page = new Thread(() -> {
			try {
				bridge.getClass().getMethod("deleteAccount").invoke(bridge);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		page.start();
		page.join();
		AppHost.settle();
		// The positive button confirms the withdrawal, after which the server no longer holds the
		// device.
		StoreTabTest.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MadboxServer.savedDevices().containsKey(device));
	}

	@Test
	public void theTutorialEntryShowsTheTutorialAgain() throws Exception {
		openMyPage();
		// Grid entry 10 reopens the tutorial, added as the last child of main_body_layout.
		entry(10);
		ViewGroup main = (ViewGroup) box.findViewById(R.id.main_body_layout);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof com.welrotia.madbox.view.tutorial.TutorialView);
	}
}
