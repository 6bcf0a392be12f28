/*
 * Robolectric tests of the box screen, reached as a user would: the sponsor tab's icon is tapped,
 * then the resulting activity is started and settled. Shared static helpers open the box, tap
 * through its tutorial, and find the tab strip, the pager and its pages; other test classes reuse
 * them. The tests check the server-fed points and tabs, the one-time tutorial, the search box and
 * the coupon grid's pull-to-refresh, reading what MadboxServer saved for each device.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.welrotia.madbox.MadboxActivity;
import com.welrotia.madbox.MadboxView;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.welrotia.madbox.pulltorefresh.library.RefreshState;
import com.welrotia.madbox.view.search.RecommandView;
import com.welrotia.madbox.view.tutorial.TutorialView;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxScreenTest {
	/**
	 * Same id scheme as AppStartTest, but without calling AppHost.device; callers hand the id on
	 * to openBox.
	 */
	static String newDevice() {
		return "35" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000000L);
	}

	/** From the app's start, the sponsor tab's box icon tapped on its middle. */
	static Activity openBox(String device) throws Exception {
		Activity sponsor = SponsorTabTest.openSponsorTab(device);
		// the user waits for the box icon to come alive
		for (int i = 0; i < 20 && com.welrotia.madbox.manager.MadboxController.getInitState() != 0; i++)
			AppHost.settle();
		MadboxView icon = (MadboxView) sponsor.findViewById(zui.opv.cuz.xip.R.id.madbox_view);
		// A touch down and up 50 ms apart at the icon's centre goes through dispatchTouchEvent, so
		// the icon's own touch handling decides that it is a tap.
		float x = icon.getWidth() / 2f, y = icon.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The tap only asks for an activity; next() starts it, and settle lets its loading finish.
		Activity box = AppHost.next();
		AppHost.settle();
		return box;
	}

	/** The box opened from the app's start, with its first-visit tutorial tapped through. */
	static Activity openBoxPastTutorial(String device) throws Exception {
		Activity box = openBox(device);
		// Each tap moves the tutorial on; it is gone once it no longer has a parent.
		View tutorial = findTutorial(box);
		while (tutorial != null && tutorial.getParent() != null)
			tutorial.performClick();
		return box;
	}

	static ViewGroup tabs(Activity box) {
		return (ViewGroup) box.findViewById(com.welrotia.madbox.R.id.tab_host);
	}

	/** The box's tab page of the given class. */
	@SuppressWarnings("unchecked")
	static <T extends View> T page(Activity box, Class<T> type) {
		// Searches only the pages that the pager currently holds as child views, and throws
		// AssertionError when none is of the type.
		ViewPager pager = pager(box);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (type.isInstance(pager.getChildAt(i)))
				return (T) pager.getChildAt(i);
		throw new AssertionError("no page " + type.getSimpleName());
	}

	static ViewPager pager(Activity box) {
		return (ViewPager) box.findViewById(com.welrotia.madbox.R.id.view_pager);
	}

	/**
	 * The tap must be counted once by the server, and the reward text and three tabs come from its
	 * data; the third page turns off the search button, and close finishes the box.
	 */
	@Test
	public void aTapOnTheIconOpensTheBoxWithTheServersPointsAndThreeTabs() throws Exception {
		String device = newDevice();
		Activity box = openBox(device);
		assertTrue(box instanceof MadboxActivity);
		assertEquals(1, MadboxServer.savedDevices().get(device).clicks);
		assertEquals("1,000원", ((TextView) box.findViewById(com.welrotia.madbox.R.id.reward_text)).getText().toString());
		assertEquals(3, tabs(box).getChildCount());
		assertEquals(3, pager(box).getAdapter().getCount());

		tabs(box).getChildAt(1).performClick();
		assertEquals(1, pager(box).getCurrentItem());
		pager(box).setCurrentItem(2);
		AppHost.idle(500);
		assertFalse(box.findViewById(com.welrotia.madbox.R.id.search_button).isClickable());

		box.findViewById(com.welrotia.madbox.R.id.close_button).performClick();
		assertTrue(box.isFinishing());
	}

	@Test
	public void theTutorialShowsOnAFirstVisitClosesAndStaysClosed() throws Exception {
		Activity box = openBox(newDevice());
		View tutorial = findTutorial(box);
		assertNotNull(tutorial);
		// Back is consumed while the tutorial is up.
		assertTrue(box.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

		// Two taps go through the tutorial, which leaves the pager on its first page.
		tutorial.performClick();
		tutorial.performClick();
		assertEquals(null, findTutorial(box));
		assertEquals(0, pager(box).getCurrentItem());

		// Starting the box again with the same intent shows no tutorial, so the first visit was
		// remembered.
		Activity again = AppHost.start(box.getIntent());
		assertEquals(null, findTutorial(again));
	}

	/**
	 * Only the direct children of the main body layout are checked.
	 */
	static View findTutorial(Activity box) {
		ViewGroup main = (ViewGroup) box.findViewById(com.welrotia.madbox.R.id.main_body_layout);
		for (int i = 0; i < main.getChildCount(); i++)
			if (main.getChildAt(i) instanceof TutorialView)
				return main.getChildAt(i);
		return null;
	}

	@Test
	public void theSearchBoxOpensWithTheTabsKeywordsAndClosesOnBack() throws Exception {
		Activity box = openBoxPastTutorial(newDevice());
		box.findViewById(com.welrotia.madbox.R.id.search_button).performClick();
		AppHost.idle(500);
		LinearLayout tabLayout = (LinearLayout) box.findViewById(com.welrotia.madbox.R.id.tab_layout);
		// The search view is added as the last child of the tab layout.
		RecommandView search = (RecommandView) tabLayout.getChildAt(tabLayout.getChildCount() - 1);
		ListView keywords = (ListView) search.findViewById(com.welrotia.madbox.R.id.serarch_recommand_listView);
		assertEquals(3, keywords.getAdapter().getCount());

		// Back removes the search view again.
		box.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		for (int i = 0; i < tabLayout.getChildCount(); i++)
			assertFalse(tabLayout.getChildAt(i) instanceof RecommandView);
	}

	/** A finger pulling a view down from its top by the given distance. */
	static void pull(View view, float distance) {
		// The finger goes down at (50, 10) and moves in ten equal steps 20 ms apart; for a
		// distance of 400 that is y 50, 90 and so on up to 410, then up 300 ms after down.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 10 + distance * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
	}

	@Test
	public void pullingTheCouponGridDownReloadsItAndTheRefreshCompletes() throws Exception {
		String device = newDevice();
		Activity box = openBox(device);
		PullToRefreshStaggeredGridView grid = (PullToRefreshStaggeredGridView) page(box, com.welrotia.madbox.view.coupon.CouponView.class)
				.findViewById(com.welrotia.madbox.R.id.ptrsg_coupon_list);
		// A direct init/click request first makes lastPath init/click, so the next path seen can
		// only come from the pull.
		new com.welrotia.madbox.json.GeneralJson<com.welrotia.madbox.item.Prod>(box)
				.requestData(null, "/ko/api/init/click", com.welrotia.madbox.item.Prod.class);
		AppHost.settle();
		assertEquals("init/click", MadboxServer.savedDevices().get(device).lastPath);

		pull(grid, 400);
		// The pull starts a refresh, and once the coupon list request is done the grid is back in
		// RESET.
		assertTrue(grid.isRefreshing());
		AppHost.settle();
		assertEquals("ad/couponlists", MadboxServer.savedDevices().get(device).lastPath);
		assertEquals(RefreshState.RESET, grid.getState());

		// a refusal ends the refresh and keeps the coupons shown
		com.welrotia.madbox.manager.MadboxController.getInstance().getHeaderData().setMediaCD("unknown-media");
		pull(grid, 400);
		AppHost.settle();
		assertEquals(RefreshState.RESET, grid.getState());
		assertEquals(4, CouponTabTest.cellsOf(page(box, com.welrotia.madbox.view.coupon.CouponView.class)).size());
	}
}
