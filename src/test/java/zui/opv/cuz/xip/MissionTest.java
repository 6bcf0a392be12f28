/*
 * Drives the reward missions end to end through the module screen. Each test opens a new device's
 * box past its tutorial, starts a module from a coupon or reward cell, walks its quiz, image, web
 * page, video, install or reward steps, and checks the record MadboxServer keeps for that device.
 * The fields device, box and module are set by openCouponModule (or inline in the reward test) and
 * read by the helpers below, so those helpers only work after one of these has run. Each UI step
 * is followed by AppHost.settle() so queued work and server replies land before the next
 * assertion.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.manager.ModuleManager;
import com.welrotia.madbox.view.coupon.CouponView;
import com.welrotia.madbox.view.module.ModuleBasicView;
import com.welrotia.madbox.view.module.Quiz;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionTest {
	/**
	 * Key under which MadboxServer.savedDevices() holds this test's device record; each test sets
	 * it anew.
	 */
	String device;
	Activity box;
	/**
	 * Module activity started from the box; call, moduleView and answer look up their views in it.
	 */
	Activity module;

	/** From the app's start: the box, its tutorial closed, a coupon's get button, its module screen. */
	void openCouponModule(String coupon) throws Exception {
		device = BoxScreenTest.newDevice();
		box = BoxScreenTest.openBoxPastTutorial(device);
		CouponView coupons = BoxScreenTest.page(box, CouponView.class);
		// Every cell whose name text equals the argument is tapped and then has its own get button
		// tapped; with no match no button is pressed.
		for (View cell : CouponTabTest.cellsOf(coupons))
			if (((TextView) cell.findViewById(R.id.coupon_name_text)).getText().toString().equals(coupon)) {
				cell.performClick();
				cell.findViewById(R.id.coupon_receive_button).performClick();
			}
		// AppHost.start builds the module activity from the intent the box queued after the get
		// button.
		module = AppHost.start(shadowOf(box).getNextStartedActivity());
		AppHost.settle();
	}

	/**
	 * The most recently created dialog under Robolectric; it may already be dismissed, so callers
	 * cast it to whatever the previous step raises.
	 */
	Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	/** Presses the call button and, for a new mission, confirms the notice before it. */
	void call() {
		// Any dialog the click raises is left open for the caller; startMission is the variant
		// that presses its negative button.
		module.findViewById(R.id.call_button).performClick();
		AppHost.settle();
	}

	void startMission() {
		// Assumes call() raised an AlertDialog, otherwise the cast fails; in these flows its
		// negative button is the one that leads into the module's first step.
		call();
		((AlertDialog) latest()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
	}

	View moduleView() {
		// Returns the first child of module_layout that is a ModuleBasicView, or null; callers
		// chain findViewById on it, so a missing module view shows up as a NullPointerException.
		ViewGroup container = (ViewGroup) module.findViewById(R.id.module_layout);
		for (int i = 0; i < container.getChildCount(); i++)
			if (container.getChildAt(i) instanceof ModuleBasicView)
				return container.getChildAt(i);
		return null;
	}

	void answer(int index) {
		GridView answers = (GridView) moduleView().findViewById(R.id.gridview);
		// A GridView has no child views until it is laid out, so populateItems builds them;
		// without it getChildAt(index) is null. The index serves as both position and row id.
		shadowOf(answers).populateItems();
		answers.performItemClick(answers.getChildAt(index), index, index);
		AppHost.settle();
	}

	MadboxServer.Device state() throws Exception {
		// Fetched on every call, so each assertion sees the record as of the latest settle.
		return MadboxServer.savedDevices().get(device);
	}

	/** The claim of a finished mission: the member certification first, then the claim again. */
	void claimAsMember() throws Exception {
		// Guards that the call button already reads select_reward before the claim starts.
		assertEquals(box.getString(R.string.select_reward), ((TextView) module.findViewById(R.id.call_button)).getText().toString());
		call();
		// The first call raises the certification, StoreTabTest.certify completes it for this
		// device, and the second call repeats the claim as a member.
		StoreTabTest.certify(device, null);
		call();
	}

	@Test
	public void quizAndImageRunToTheEndAndTheCouponRewardGoesToTheCouponBox() throws Exception {
		openCouponModule("치킨 5천원 할인");
		call();
		// the participation names one of this phone's own addresses
		assertEquals("ad/participate", state().lastPath);
		// NetworkInterface.getByInetAddress gives null for an address bound to no local interface,
		// which is what this assertion relies on.
		assertNotNull(java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getByName(state().lastParams.get("ip_address"))));
		((AlertDialog) latest()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertTrue(moduleView() instanceof Quiz);
		answer(1);
		// The answer at index 1 replaces the quiz with the module view tagged "image"; its next
		// button must be visible before it is tapped.
		assertEquals("image", moduleView().getTag());
		AppHost.settle();
		View next = moduleView().findViewById(R.id.next_button);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		AppHost.settle();
		// After the image step the server stores "3" for mission A1; the member claim below moves
		// it to "4" and adds exactly one coupon.
		assertEquals("3", state().participation.get("A1"));

		claimAsMember();
		assertEquals("4", state().participation.get("A1"));
		assertEquals(1, state().coupons.size());
		AlertDialog issued = (AlertDialog) latest();
		issued.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		// Confirming the issue dialog opens the coupon box, and the latest dialog's coupon_list
		// then holds that single coupon.
		ListView box = (ListView) latest().findViewById(R.id.coupon_list);
		assertEquals(1, box.getAdapter().getCount());
	}

	@Test
	public void aSecondWrongQuizAnswerOffersARetry() throws Exception {
		openCouponModule("치킨 5천원 할인");
		startMission();
		answer(0);
		assertEquals("오답입니다", ShadowToast.getTextOfLatestToast());
		answer(2);
		AlertDialog retry = (AlertDialog) latest();
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		answer(0);
		assertTrue(moduleView() instanceof Quiz);
		assertEquals("1", state().participation.get("A1"));
	}

	@Test
	public void theWebPagesCloseCompletesItAndThePointsRewardIsGiven() throws Exception {
		openCouponModule("치킨 5천원 할인");
		// right_button turns the pager to its second page (child 1), whose benefit text names the
		// 300 that the claim later adds to the points.
		module.findViewById(R.id.right_button).performClick();
		AppHost.settle();
		assertEquals("적립금 300원", ((TextView) ((ViewGroup) ((android.support.v4.view.ViewPager) module.findViewById(R.id.viewpager)).getChildAt(1)).findViewById(R.id.quest_benefit_text)).getText().toString());
		startMission();
		WebView page = (WebView) moduleView().findViewById(R.id.webview_landing);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/ko/api/page/event_a2"));
		// The page's JavaScript bridge is registered under MADBOX; its class is not visible to the
		// test, so requestData and close are invoked by reflection as the page script would call
		// them.
		Object bridge = shadowOf(page).getJavascriptInterface("MADBOX");
		bridge.getClass().getMethod("requestData").invoke(bridge);
		AppHost.settle();
		// requestData answers by loading a javascript:getData(...) URL whose JSON begins with
		// device_key; close then ends the step and A2 reaches "3".
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:getData({\"device_key\""));
		bridge.getClass().getMethod("close").invoke(bridge);
		AppHost.settle();
		assertEquals("3", state().participation.get("A2"));

		claimAsMember();
		// The device holds 1000 points before the claim adds 300: 1000 + 300 = 1300, which the box
		// shows with a thousands separator as "1,300".
		assertEquals(1000 + 300, state().points);
		assertEquals("1,300원", ((TextView) box.findViewById(R.id.reward_text)).getText().toString());
	}

	@Test
	public void theVideosEndCompletesIt() throws Exception {
		openCouponModule("아메리카노 무료");
		startMission();
		// The video module launches its own activity; idling the clock for videoLengthMillis plays
		// it to its end, which finishes that activity and records A4 as "3".
		Activity video = AppHost.start(shadowOf(module).getNextStartedActivity());
		AppHost.settle();
		AppHost.idle(com.google.android.youtube.player.YouTubePlayerView.videoLengthMillis);
		AppHost.settle();
		assertTrue(video.isFinishing());
		assertEquals("3", state().participation.get("A4"));
	}

	@Test
	public void installLaunchAndLandingModulesRunAsTheAppIsInstalled() throws Exception {
		openCouponModule("도시락 1천원 할인");
		startMission();
		// With the lunchbox app not installed, the first run sends the user to the market details
		// page for that package.
		Intent store = shadowOf(module).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.example.lunchbox"), store.getData());

		// Installing the app and a browser changes the outcome: the second run launches the app by
		// its package, the third opens the landing URL, and A5 then reads "3".
		installApp("com.example.lunchbox");
		installBrowser("http://www.apphost.example/ko/api/page/lunchbox");
		startMission();
		Intent launched = shadowOf(module).getNextStartedActivity();
		assertEquals("com.example.lunchbox", launched.getComponent().getPackageName());
		startMission();
		Intent landing = shadowOf(module).getNextStartedActivity();
		assertEquals(Uri.parse("http://www.apphost.example/ko/api/page/lunchbox"), landing.getData());
		assertEquals("3", state().participation.get("A5"));
	}

	/** The user installs an app from the store. */
	static void installApp(String packageName) {
		// Registers the package with the shadow package manager plus a MAIN/LAUNCHER resolve for
		// it, so the app can find and start it; the activity is named <package>.Main, e.g.
		// com.example.lunchbox.Main.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(AppHost.app().getPackageManager()).installPackage(info);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(launcher, activity(packageName));
	}

	/**
	 * Builds the resolve entry both installApp and installBrowser register, with the same package
	 * on the activity and its application info.
	 */
	static android.content.pm.ResolveInfo activity(String packageName) {
		android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = packageName;
		ri.activityInfo.name = packageName + ".Main";
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = packageName;
		return ri;
	}

	/** A browser that opens the landing page, as phones have. */
	static void installBrowser(String page) {
		// Installs com.example.browser and registers it for a VIEW intent on the given page URL
		// with type text/html.
		installApp("com.example.browser");
		Intent web = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(page), "text/html");
		shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(web, activity("com.example.browser"));
	}

	@Test
	public void aRewardModuleLeadsThroughTheCallButtonToTheRewardsAndThePickedOneIsGiven() throws Exception {
		device = BoxScreenTest.newDevice();
		box = BoxScreenTest.openBoxPastTutorial(device);
		CouponView coupons = BoxScreenTest.page(box, CouponView.class);
		// Here the module comes from the points cell instead of a coupon: tapping it opens a quest
		// list dialog, and row 1 of its refreshable list starts the module.
		for (View cell : CouponTabTest.cellsOf(coupons))
			if (((TextView) cell.findViewById(R.id.point_name_text)).getText().toString().equals("적립금 받기"))
				cell.performClick();
		AppHost.settle();
		com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView quests = (com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView) latest()
				.findViewById(R.id.coupon_provide_quest_pstlist);
		shadowOf(quests.getRefreshableView()).performItemClick(1);
		module = AppHost.start(shadowOf(box).getNextStartedActivity());
		AppHost.settle();
		startMission();
		// Answering index 0 finishes this quiz, so the member claim that follows opens the reward
		// list dialog.
		answer(0);
		claimAsMember();
		Dialog rewards = latest();
		ListView list = (ListView) rewards.findViewById(R.id.reward_list);
		shadowOf(list).populateItems();
		// Row 0's select button picks the first reward, select_reward_button submits it and the
		// confirmation's negative button completes the claim; A3 becomes "4" and the device's
		// first coupon carries the expected name.
		list.getChildAt(0).findViewById(R.id.coupon_select_button).performClick();
		rewards.findViewById(R.id.select_reward_button).performClick();
		((AlertDialog) latest()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertEquals("4", state().participation.get("A3"));
		assertEquals("아메리카노 무료", state().coupons.get(0).get("name"));
	}

	@Test
	public void aRewardedMissionIsNotRunAgainAndAnErrorCodeClosesTheScreen() throws Exception {
		openCouponModule("아메리카노 무료");
		startMission();
		AppHost.start(shadowOf(module).getNextStartedActivity());
		AppHost.idle(com.google.android.youtube.player.YouTubePlayerView.videoLengthMillis);
		AppHost.settle();
		claimAsMember();
		((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity again = AppHost.start(module.getIntent());
		AppHost.settle();
		again.findViewById(R.id.call_button).performClick();
		assertEquals("선물을 받은 미션입니다.", ShadowToast.getTextOfLatestToast());

		ModuleManager.getInstance(again).reportInstalled("/api/ad/participate", "n", "NOPE");
		AppHost.settle();
		assertEquals("광고 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
	}
}
