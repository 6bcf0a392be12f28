/*
 * Drives the store tab of the box screen from app start against the stub server. It covers the
 * best, coupon, category and search-result pages, a goods detail, member certification by SMS
 * code, password setup, buying with points and the password lockout. openStore creates a fresh
 * device and fills the device and box fields, which certify(String), buy and
 * setPasswordFromTheStore read, so each test calls openStore first. Most steps click a view and
 * call AppHost.settle() before reading the newest dialog or the server's saved state. Purchase
 * tests chain the helpers in order: open the detail, certify, set a password, then buy.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;
import com.welrotia.madbox.view.search.RecommandView;
import com.welrotia.madbox.view.store.StoreView;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTabTest {
	/**
	 * Id of the phone that openStore registered; it is the key into MadboxServer.savedDevices()
	 * for every server-side assertion.
	 */
	String device;
	/**
	 * The box screen activity; search, back key and the reward text are read from it rather than
	 * from the store view.
	 */
	Activity box;

	/** The box from the app's start, its first-visit tutorial closed, on the store tab. */
	StoreView openStore() throws Exception {
		// A new device per test keeps the server's points, certification and password state from
		// leaking between tests.
		device = BoxScreenTest.newDevice();
		box = BoxScreenTest.openBoxPastTutorial(device);
		// The second tab of the box screen is the store.
		BoxScreenTest.tabs(box).getChildAt(1).performClick();
		AppHost.settle();
		return BoxScreenTest.page(box, StoreView.class);
	}

	static View page(StoreView store, int index) {
		// The last four children are the pages, in the order best, coupon, category, search
		// results. With six children, index 0 maps to child 2 and index 3 to child 5.
		return store.getChildAt(store.getChildCount() - 4 + index);
	}

	static ListView bestList(StoreView store) {
		// Returns the inner ListView of the pull-to-refresh wrapper, whose adapter positions
		// openDetail clicks.
		return ((PullToRefreshListView) page(store, 0).findViewById(R.id.ad_list)).getRefreshableView();
	}

	static String nameOf(View row) {
		return ((TextView) row.findViewById(R.id.name_text)).getText().toString();
	}

	static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Assumes the newest dialog is an AlertDialog; any other dialog type throws
	 * ClassCastException.
	 */
	static void press(int button) {
		((AlertDialog) latest()).getButton(button).performClick();
		AppHost.settle();
	}

	@Test
	public void theStoreShowsBestCouponAndCategoryPages() throws Exception {
		StoreView store = openStore();
		assertEquals(View.VISIBLE, page(store, 0).getVisibility());
		// The adapter holds one row at position 0 besides the goods (see openDetail), so two goods
		// give a count of 3.
		assertEquals(2, bestList(store).getAdapter().getCount() - 1);

		store.findViewById(R.id.coupon_button).performClick();
		// Focus is delivered to the page directly before settling, and only then are the page's
		// contents checked.
		page(store, 1).onWindowFocusChanged(true);
		AppHost.settle();
		assertEquals(View.VISIBLE, page(store, 1).getVisibility());
		// Two coupon cells are expected on the coupon page.
		assertEquals(2, CouponTabTest.cellsOf(page(store, 1)).size());

		store.findViewById(R.id.category_button).performClick();
		page(store, 2).onWindowFocusChanged(true);
		AppHost.settle();
		// The category grid has no extra row, so its count is the number of tiles.
		assertEquals(2, ((android.widget.GridView) page(store, 2).findViewById(R.id.best_grid)).getAdapter().getCount());
	}

	@Test
	public void theBestListReloadsWhenPulled() throws Exception {
		StoreView store = openStore();
		PullToRefreshListView list = (PullToRefreshListView) page(store, 0).findViewById(R.id.ad_list);
		// A 400-pixel pull must leave the list refreshing until the reload answers.
		BoxScreenTest.pull(list, 400);
		assertTrue(list.isRefreshing());
		AppHost.settle();
		// The reload is recognised on the server by its section parameter, and afterwards the
		// refreshing state must be cleared.
		assertEquals("recommend", MadboxServer.savedDevices().get(device).lastParams.get("section"));
		assertFalse(list.isRefreshing());
	}

	@Test
	public void aCategoryTileOpensItsGoodsWhichClose() throws Exception {
		StoreView store = openStore();
		store.findViewById(R.id.category_button).performClick();
		page(store, 2).onWindowFocusChanged(true);
		AppHost.settle();
		android.widget.GridView tiles = (android.widget.GridView) page(store, 2).findViewById(R.id.best_grid);
		// Lays out the grid's items so that getChildAt(0) exists to be clicked.
		shadowOf(tiles).populateItems();
		tiles.performItemClick(tiles.getChildAt(0), 0, 0);
		AppHost.settle();
		Dialog category = latest();
		ListView goods = ((PullToRefreshListView) category.findViewById(R.id.ad_list)).getRefreshableView();
		// The goods list in the category dialog has the same extra row as the best list.
		assertEquals(2, goods.getAdapter().getCount() - 1);
		assertEquals("카페", ((TextView) category.findViewById(R.id.title_text)).getText().toString());
		category.findViewById(R.id.close_button).performClick();
		assertFalse(category.isShowing());
	}

	@Test
	public void aSearchListsMatchingGoodsAndClosingItReturnsToTheTab() throws Exception {
		StoreView store = openStore();
		// Switching to the coupon page first shows that closing the search returns to the page
		// that was open before.
		store.findViewById(R.id.coupon_button).performClick();
		box.findViewById(R.id.search_button).performClick();
		AppHost.idle(300);
		LinearLayout tabLayout = (LinearLayout) box.findViewById(R.id.tab_layout);
		// The search view is appended as the last child of the tab layout.
		RecommandView search = (RecommandView) tabLayout.getChildAt(tabLayout.getChildCount() - 1);
		EditText field = (EditText) search.findViewById(R.id.edit_text);
		field.setText("영화");
		// The done action on the keyboard submits the search, with no button press.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppHost.settle();
		View results = page(store, 3);
		// The results page must be actually laid out with height, not only marked visible.
		assertTrue(field.isShown() && results.isShown() && results.getHeight() > 0);
		ListView list = (ListView) results.findViewById(R.id.ad_list);
		// This results list has no extra row, so exactly one goods matches.
		assertEquals(1, list.getAdapter().getCount());

		// The back key goes to the box activity, which must hide the results and show the coupon
		// page again.
		box.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, page(store, 1).getVisibility());
	}

	Dialog openDetail(StoreView store, int row) {
		ListView best = bestList(store);
		shadowOf(best).populateItems();
		// Position 0 is the extra row, so goods row n sits at position n + 1; e.g. row 0 is
		// clicked at position 1.
		best.performItemClick(best.getChildAt(row + 1), row + 1, row + 1);
		AppHost.settle();
		return latest();
	}

	@Test
	public void aGoodsDetailShowsItsNamePriceShopExpiryAndDescription() throws Exception {
		Dialog detail = openDetail(openStore(), 0);
		assertEquals("아메리카노", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.price_value_text)).getText().toString().contains("900"));
		assertTrue(((TextView) detail.findViewById(R.id.sale_place_text)).getText().toString().contains("별다방"));
		assertTrue(((TextView) detail.findViewById(R.id.expiry_date_text)).getText().toString().contains("2027-12-31"));
		assertEquals("따뜻한 아메리카노 한 잔", ((TextView) detail.findViewById(R.id.detail_explain_text)).getText().toString());
	}

	void certify(String code) throws Exception {
		certify(device, code);
	}

	/** Walks the certification dialog that is showing through its four steps. */
	static void certify(String device, String code) throws Exception {
		// Starts from the certification dialog that is already showing, so the caller must have
		// pressed a buy button first.
		Dialog dialog = latest();
		dialog.findViewById(R.id.member_button).performClick();
		dialog.findViewById(R.id.terms_text).performClick();
		AppHost.settle();
		Dialog terms = latest();
		// If plain data was loaded, the first check passes and the base-URL load is never read;
		// otherwise that load's data must contain the terms text.
		assertTrue(shadowOf((WebView) terms.findViewById(R.id.mypage_webview)).getLastLoadData() != null
				|| shadowOf((WebView) terms.findViewById(R.id.mypage_webview)).getLastLoadDataWithBaseURL().data.contains("이용약관"));
		terms.dismiss();
		dialog.findViewById(R.id.all_agree_button).performClick();
		((EditText) dialog.findViewById(R.id.name_text)).setText("홍길동");
		((EditText) dialog.findViewById(R.id.birthday_text)).setText("19900101");
		((RadioGroup) dialog.findViewById(R.id.gender_radio)).check(R.id.man_radiobutton);
		((EditText) dialog.findViewById(R.id.email_text)).setText("hong@example.com");
		((EditText) dialog.findViewById(R.id.phone_text)).setText("01012345678");
		dialog.findViewById(R.id.certification_send).performClick();
		AppHost.settle();
		// The code the server generated for this device; with code null, this is the code the SMS
		// carries.
		String sent = MadboxServer.savedDevices().get(device).certCode;
		// Simulates an incoming SMS from a fixed sender, whose text must be picked up by the
		// dialog.
		AppHost.sms("0200000000", "[매드박스] 인증번호 " + (code == null ? sent : code));
		// The certification field must have been filled from the SMS, with no typing.
		assertEquals(code == null ? sent : code, ((EditText) dialog.findViewById(R.id.certification_number)).getText().toString());
		dialog.findViewById(R.id.certification_ok).performClick();
		AppHost.settle();
		// A supplied code means a wrong-code run, which stops after the check and leaves the
		// dialog open for the caller.
		if (code != null)
			return;
		dialog.findViewById(R.id.place_button).performClick();
		Dialog places = latest();
		ListView list = (ListView) places.findViewById(R.id.place_list);
		// Two clicks at position 0 pick a place, after which the place dialog must have closed.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		assertFalse(places.isShowing());
		dialog.findViewById(R.id.next_button).performClick();
		AppHost.settle();
		// Next completes certification and must close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anUncertifiedBuyerIsCertifiedOnTheWay() throws Exception {
		Dialog detail = openDetail(openStore(), 0);
		detail.findViewById(R.id.call_button).performClick();
		AppHost.settle();
		// null means the correct code from the server is used, and the whole flow runs through to
		// the place step.
		certify(null);
		MadboxServer.Device state = MadboxServer.savedDevices().get(device);
		assertTrue(state.certified);
		assertEquals("홍길동", state.profile.get("name"));
		// The server must have stored both the typed profile and a chosen location.
		assertTrue(state.profile.get("location") != null);
	}

	@Test
	public void aWrongCertificationCodeIsRefused() throws Exception {
		Dialog detail = openDetail(openStore(), 0);
		detail.findViewById(R.id.call_button).performClick();
		AppHost.settle();
		Dialog certification = latest();
		// A code that differs from the one the server sent must leave the device uncertified.
		certify("000000");
		assertFalse(MadboxServer.savedDevices().get(device).certified);
		// Dismisses the alert shown for the wrong code.
		press(DialogInterface.BUTTON_POSITIVE);
		AppHost.idle(1500);
		// After the dismissal and 1.5 seconds of clock, the time text in the certification dialog
		// must be empty.
		assertEquals("", ((TextView) certification.findViewById(R.id.time_text)).getText().toString());
	}

	/** A certified member buys from the best list; with a password set when asked for. */
	Dialog buy(StoreView store, int row) throws Exception {
		// Requires the device to be certified already, so that pressing buy leads to the purchase
		// prompt rather than certification.
		Dialog detail = openDetail(store, row);
		detail.findViewById(R.id.call_button).performClick();
		AppHost.settle();
		// Answers the prompt that follows the buy press with its negative button; the caller reads
		// whatever dialog comes next.
		press(DialogInterface.BUTTON_NEGATIVE);
		return detail;
	}

	void setPasswordFromTheStore(StoreView store) throws Exception {
		buy(store, 0);
		// With no password set yet, a further negative press leads to the password form.
		press(DialogInterface.BUTTON_NEGATIVE);
		Dialog password = latest();
		((EditText) password.findViewById(R.id.password_edit)).setText("123456");
		((EditText) password.findViewById(R.id.new_confirm_password_edit)).setText("123456");
		password.findViewById(R.id.new_save_button).performClick();
		AppHost.settle();
		// Both fields must match for the server to store the password.
		assertEquals("123456", MadboxServer.savedDevices().get(device).password);
	}

	@Test
	public void aMemberWithAPasswordBuysAndTheCouponGoesToTheCouponBox() throws Exception {
		StoreView store = openStore();
		openDetail(store, 0).findViewById(R.id.call_button).performClick();
		AppHost.settle();
		certify(null);
		setPasswordFromTheStore(store);
		// Balance before buying, read from the server so that the deduction can be checked
		// exactly.
		int before = MadboxServer.savedDevices().get(device).points;

		Dialog detail = buy(store, 0);
		AppHost.settle();
		Dialog ask = latest();
		((EditText) ask.findViewById(R.id.pasword_edit)).setText("123456");
		((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertFalse(detail.isShowing());
		// Row 0 costs 900, as the detail test shows, so e.g. 5000 points drop to 4100.
		assertEquals(before - 900, MadboxServer.savedDevices().get(device).points);
		// %,d groups thousands before the suffix, so 4100 shows as "4,100" followed by the suffix.
		assertEquals(String.format("%,d원", before - 900), ((TextView) box.findViewById(R.id.reward_text)).getText().toString());

		// The dialog after a successful purchase leads to the coupon box, which must hold the one
		// coupon just bought.
		press(DialogInterface.BUTTON_NEGATIVE);
		Dialog couponBox = latest();
		ListView coupons = (ListView) couponBox.findViewById(R.id.coupon_list);
		assertEquals(1, coupons.getAdapter().getCount());
	}

	@Test
	public void fiveWrongPasswordsLockTheStore() throws Exception {
		StoreView store = openStore();
		openDetail(store, 0).findViewById(R.id.call_button).performClick();
		AppHost.settle();
		certify(null);
		setPasswordFromTheStore(store);

		// Row 1 is used so that the password prompt is reached without a purchase going through.
		buy(store, 1);
		Dialog ask = latest();
		((EditText) ask.findViewById(R.id.pasword_edit)).setText("999999");
		// The same prompt is confirmed five times with the wrong password, and the server must
		// count each attempt.
		for (int i = 0; i < 5; i++) {
			((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			AppHost.settle();
		}
		assertEquals(5, MadboxServer.savedDevices().get(device).wrongPasswords);
		// After the fifth try, the newest dialog must be a different alert from the prompt, with
		// the expected positive label.
		assertTrue(((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("확인")
				&& latest() != ask);
	}

	@Test
	public void tooFewPointsAreRefused() throws Exception {
		StoreView store = openStore();
		openDetail(store, 0).findViewById(R.id.call_button).performClick();
		AppHost.settle();
		certify(null);
		setPasswordFromTheStore(store);
		// The balance is recorded so the test can show that the refused purchase deducted nothing.
		int points = MadboxServer.savedDevices().get(device).points;
		// The refusal is expected here with the correct password, so row 1 is the goods this
		// device's balance cannot cover.
		buy(store, 1);
		Dialog ask = latest();
		((EditText) ask.findViewById(R.id.pasword_edit)).setText("123456");
		((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		// The refusal shows as a toast rather than a dialog.
		assertEquals("적립금이 부족합니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(points, MadboxServer.savedDevices().get(device).points);
	}
}
