/*
 * Robolectric tests of the box's coupon tab, opened past the tutorial on a fresh device. Helpers
 * read the staggered grid's cells out of its column views, turn them into sorted names and pick a
 * cell by name. started() finds the next activity asked for by either the box or the application
 * and starts it. The tests cover the listed items, category and keyword filtering with the
 * parameters the server received, and a coupon's description toggle. They also cover the coupon
 * and point module screens, the ongoing line, the quest list and the coupon box dialog.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.welrotia.madbox.view.coupon.CouponView;
import com.welrotia.madbox.view.search.RecommandView;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTabTest {
	private String device;
	private Activity box;

	/** The box opened from the app's start, its first-visit tutorial closed, on the coupon tab. */
	private CouponView openCouponTab() throws Exception {
		// Sets the device and box fields that openSearch, started and the later asserts rely on,
		// so each test calls it first.
		device = BoxScreenTest.newDevice();
		box = BoxScreenTest.openBoxPastTutorial(device);
		return BoxScreenTest.page(box, CouponView.class);
	}

	/** The grid's cells in adapter order. */
	static List<View> cells(CouponView view) {
		return cellsOf(view);
	}

	/**
	 * The grid's first child holds one view per column, and cells are read row by row across the
	 * columns. With columns of 3 and 2 cells the order is c0r0, c1r0, c0r1, c1r1, c0r2, and the
	 * loop ends at the first row that no column reaches.
	 */
	static List<View> cellsOf(View view) {
		PullToRefreshStaggeredGridView grid = (PullToRefreshStaggeredGridView) view.findViewById(R.id.ptrsg_coupon_list);
		ViewGroup columns = (ViewGroup) grid.getRefreshableView().getChildAt(0);
		List<View> cells = new ArrayList<View>();
		for (int row = 0; ; row++) {
			boolean any = false;
			for (int c = 0; c < columns.getChildCount(); c++) {
				ViewGroup column = (ViewGroup) columns.getChildAt(c);
				if (row < column.getChildCount()) {
					cells.add(column.getChildAt(row));
					any = true;
				}
			}
			if (!any)
				return cells;
		}
	}

	/**
	 * An empty coupon name falls back to the point name, and sorting makes the list independent of
	 * how items fall into columns.
	 */
	static List<String> names(CouponView view) {
		List<String> names = new ArrayList<String>();
		for (View cell : cells(view)) {
			TextView coupon = (TextView) cell.findViewById(R.id.coupon_name_text);
			TextView point = (TextView) cell.findViewById(R.id.point_name_text);
			names.add(coupon.getText().length() > 0 ? coupon.getText().toString() : point.getText().toString());
		}
		java.util.Collections.sort(names);
		return names;
	}

	/**
	 * Returns the first cell whose coupon or point name equals the given name, and throws
	 * AssertionError otherwise.
	 */
	private View cell(CouponView view, String name) {
		for (View cell : cells(view))
			if (name.equals(((TextView) cell.findViewById(R.id.coupon_name_text)).getText().toString())
					|| name.equals(((TextView) cell.findViewById(R.id.point_name_text)).getText().toString()))
				return cell;
		throw new AssertionError("no cell " + name);
	}

	private Activity started() throws Exception {
		// A start may be recorded on the box activity or on the application, so both are checked,
		// the box first.
		Intent intent = shadowOf(box).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(AppHost.app()).getNextStartedActivity();
		return AppHost.start(intent);
	}

	@Test
	public void theGridListsTheServersCouponsAndPointItems() throws Exception {
		CouponView coupons = openCouponTab();
		assertEquals(List.of("도시락 1천원 할인", "아메리카노 무료", "적립금 받기", "치킨 5천원 할인"), names(coupons));
		// The point item shows its band banner.
		assertTrue(cell(coupons, "적립금 받기").findViewById(R.id.coupon_band_banner_image).isShown());
	}

	@Test
	public void aCategoryNarrowsTheGridAndAllShowsEverything() throws Exception {
		CouponView coupons = openCouponTab();
		coupons.findViewById(R.id.txt_coupon_category).performClick();
		ListView categories = (ListView) coupons.findViewById(R.id.coupon_category_list);
		assertEquals(View.VISIBLE, categories.getVisibility());
		// Four categories are listed; picking position 2 sends category_id 2 and leaves one
		// coupon, and position 0 brings back all four.
		assertEquals(4, categories.getAdapter().getCount());
		shadowOf(categories).performItemClick(2);
		AppHost.settle();
		assertEquals(List.of("아메리카노 무료"), names(coupons));
		assertEquals("2", MadboxServer.savedDevices().get(device).lastParams.get("category_id"));

		coupons.findViewById(R.id.txt_coupon_category).performClick();
		shadowOf(categories).performItemClick(0);
		AppHost.settle();
		assertEquals(4, names(coupons).size());
	}

	/**
	 * Opens the search box and returns it as the tab layout's last child after 500 ms of
	 * main-thread time.
	 */
	private RecommandView openSearch() {
		box.findViewById(R.id.search_button).performClick();
		AppHost.idle(500);
		LinearLayout tabLayout = (LinearLayout) box.findViewById(R.id.tab_layout);
		return (RecommandView) tabLayout.getChildAt(tabLayout.getChildCount() - 1);
	}

	@Test
	public void aTypedKeywordAndAPickedOneNarrowTheGrid() throws Exception {
		CouponView coupons = openCouponTab();
		RecommandView search = openSearch();
		EditText field = (EditText) search.findViewById(R.id.edit_text);
		field.setText("치킨");
		// A typed keyword filters without sending keyword_id; afterwards the field stays, the
		// keyword list hides and the grid is visible on screen.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppHost.settle();
		assertEquals(List.of("치킨 5천원 할인"), names(coupons));
		assertFalse(MadboxServer.savedDevices().get(device).lastParams.containsKey("keyword_id"));
		ListView keywords = (ListView) search.findViewById(R.id.serarch_recommand_listView);
		assertTrue(field.isShown() && !keywords.isShown()
				&& coupons.findViewById(R.id.ptrsg_coupon_list).getGlobalVisibleRect(new android.graphics.Rect()));

		// A tap on the field shows the keyword list again; picking row 1 sends keyword_id 12.
		field.performClick();
		assertTrue(keywords.isShown());
		shadowOf(keywords).performItemClick(1);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppHost.settle();
		assertEquals(List.of("아메리카노 무료"), names(coupons));
		assertEquals("12", MadboxServer.savedDevices().get(device).lastParams.get("keyword_id"));
	}

	@Test
	public void aCouponsDescriptionOpensAndClosesOnATap() throws Exception {
		CouponView coupons = openCouponTab();
		View chicken = cell(coupons, "치킨 5천원 할인");
		// Each tap on the cell toggles its description between VISIBLE and GONE.
		chicken.performClick();
		assertEquals(View.VISIBLE, chicken.findViewById(R.id.coupon_sub_descript_layout).getVisibility());
		chicken.performClick();
		assertEquals(View.GONE, chicken.findViewById(R.id.coupon_sub_descript_layout).getVisibility());
	}

	@Test
	public void getOpensTheCouponsModuleScreenAndTheOngoingLineResumesIt() throws Exception {
		CouponView coupons = openCouponTab();
		View chicken = cell(coupons, "치킨 5천원 할인");
		chicken.performClick();
		chicken.findViewById(R.id.coupon_receive_button).performClick();
		Activity module = started();
		assertTrue(module instanceof MadboxModuleActivity);
		// The module screen gets request type coupon and shows the coupon's name with an enabled
		// participation button; its last server request was participation_state.
		assertEquals("coupon", module.getIntent().getStringExtra("request_type"));
		AppHost.settle();
		assertEquals("치킨 5천원 할인", ((TextView) module.findViewById(R.id.quest_benefit_text)).getText().toString());
		assertEquals(box.getString(R.string.mission_participation), ((TextView) module.findViewById(R.id.call_button)).getText().toString());
		assertTrue(module.findViewById(R.id.call_button).isEnabled());
		assertEquals("ad/participation_state", MadboxServer.savedDevices().get(device).lastPath);

		// Regaining window focus refreshes the ongoing line, which ends with the coupon name; a
		// tap reopens it as request type ongoing for coupon C1.
		coupons.onWindowFocusChanged(true);
		TextView ongoing = (TextView) coupons.findViewById(R.id.txt_coupon_ongoing_info);
		assertTrue(ongoing.getText().toString().endsWith("치킨 5천원 할인"));
		ongoing.performClick();
		Activity resumed = started();
		assertEquals("ongoing", resumed.getIntent().getStringExtra("request_type"));
		assertEquals("C1", resumed.getIntent().getStringExtra("coupon_id"));

		// Participating and answering the dialog with its negative button still leaves the coupon
		// ongoing when the box is opened again.
		module.findViewById(R.id.call_button).performClick();
		AppHost.settle();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		box = BoxScreenTest.openBoxPastTutorial(device);
		ongoing = (TextView) BoxScreenTest.page(box, CouponView.class).findViewById(R.id.txt_coupon_ongoing_info);
		assertTrue(ongoing.getText().toString().endsWith("치킨 5천원 할인"));
	}

	@Test
	public void aPointItemsQuestsListAndAnOpenQuestOpensItsModuleScreen() throws Exception {
		CouponView coupons = openCouponTab();
		cell(coupons, "적립금 받기").performClick();
		Dialog quests = ShadowDialog.getLatestDialog();
		AppHost.settle();
		PullToRefreshListView list = (PullToRefreshListView) quests.findViewById(R.id.coupon_provide_quest_pstlist);
		// The adapter holds one row besides the quests, so this means one quest, and position 1 is
		// that quest; its module opens for ad A3 as a point request.
		assertEquals(1, list.getRefreshableView().getAdapter().getCount() - 1);
		shadowOf(list.getRefreshableView()).performItemClick(1);
		Activity module = started();
		assertEquals("A3", module.getIntent().getStringExtra("ad_id"));
		assertEquals("point", module.getIntent().getStringExtra("request_type"));
	}

	@Test
	public void theQuestListOpensAQuestWithTheCouponItBelongsTo() throws Exception {
		openCouponTab();
		// The quest view is inflated into the main body by hand, and window focus starts its
		// loading.
		ViewGroup main = (ViewGroup) box.findViewById(R.id.main_body_layout);
		View questView = android.view.LayoutInflater.from(box).inflate(R.layout.quest_view_madbox, main, false);
		main.addView(questView);
		questView.onWindowFocusChanged(true);
		AppHost.settle();
		PullToRefreshListView list = (PullToRefreshListView) questView.findViewById(R.id.ad_list);
		// There are five quests besides the extra row; the first belongs to coupon C1, and its
		// module screen stays open after loading.
		assertEquals(5, list.getRefreshableView().getAdapter().getCount() - 1);
		shadowOf(list.getRefreshableView()).performItemClick(1);
		Activity module = started();
		assertEquals("C1", module.getIntent().getStringExtra("coupon_id"));
		AppHost.settle();
		assertFalse(module.isFinishing());
	}

	@Test
	public void theCouponBoxLinkOpensMyCouponBox() throws Exception {
		CouponView coupons = openCouponTab();
		// The link opens the my-page dialog, which shows its empty layout.
		coupons.findViewById(R.id.txt_call_mycoupon_pocket).performClick();
		AppHost.settle();
		Dialog myPage = ShadowDialog.getLatestDialog();
		assertTrue(myPage.isShowing());
		assertEquals(View.VISIBLE, myPage.findViewById(R.id.emtyp_layout).getVisibility());
	}
}
