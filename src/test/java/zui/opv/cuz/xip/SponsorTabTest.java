/*
 * Drives the sponsor tab from app start against the stub server for a fixed device id. It checks
 * that the box's init reports the points the server holds for that device, and that the back key
 * asks first and closes the tab only after a full-screen ad. It also checks that the init listener
 * hears a success code for the test key and a failure code for an unknown one. Each test enters
 * through openSponsorTab and reads results both from views and from MadboxServer.savedDevices().
 * Native graphics mode gives bitmaps real pixels for the image comparison.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.welrotia.madbox.MadboxManager;
import com.welrotia.madbox.MadboxView;
import com.welrotia.madbox.OnMadboxListener;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;

import stubserver.MadboxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SponsorTabTest {
	/**
	 * Key under which the stub server records this phone's points, visit flag and other state.
	 */
	static final String DEVICE = "356938035640005";

	/** From the app's start, the sponsor tab of the given phone. */
	static Activity openSponsorTab(String device) throws Exception {
		// The device id is set before launch so that every request the app makes from its start
		// belongs to this phone.
		AppHost.device(device);
		TabActivity tabs = AppHost.launchToTabs();
		Activity sponsor = AppHost.openTab(tabs, 0);
		AppHost.settle();
		return sponsor;
	}

	/**
	 * Expects the icon's current image to be a BitmapDrawable; any other drawable type throws
	 * ClassCastException here.
	 */
	private static int centerPixel(MadboxView icon) {
		Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void theBoxInitialisesWithTheServersPointsAndAnimatesWithItsImages() throws Exception {
		Activity sponsor = openSponsorTab(DEVICE);
		MadboxView icon = (MadboxView) sponsor.findViewById(R.id.madbox_view);
		Bitmap symbol = android.graphics.BitmapFactory.decodeResource(sponsor.getResources(), com.welrotia.madbox.R.drawable.symbol_1_0001_madbox);
		// Center pixel of the bundled first animation frame, the baseline that the icon must later
		// move away from.
		int builtIn = symbol.getPixel(symbol.getWidth() / 2, symbol.getHeight() / 2);

		assertEquals(0, MadboxController.getInitState());
		InitProd init = MadboxController.getInstance().getInitPreLoad(sponsor).getProd();
		// The init response carries points as text, so the server's integer is compared as a
		// string, e.g. 1500 must arrive as "1500".
		assertEquals(String.valueOf(MadboxServer.savedDevices().get(DEVICE).points), init.getResult_set().getCurrent_point());
		assertTrue(MadboxServer.savedDevices().get(DEVICE).visited);

		// Advances the clock in stages, settling in between, so the icon has time to fetch and
		// show the server's images; after that its center pixel must differ from the bundled
		// frame.
		AppHost.idle(1500);
		AppHost.settle();
		AppHost.idle(12000);
		assertNotEquals(builtIn, centerPixel(icon));
	}

	@Test
	public void backAsksThenTheFullScreenAdClosesTheTab() throws Exception {
		Activity sponsor = openSponsorTab(DEVICE);
		// Captured before any back press so it can be dismissed after the first refusal; it opened
		// along with the tab.
		Dialog shownOnResume = ShadowDialog.getLatestDialog();
		sponsor.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shownOnResume.dismiss();
		AppHost.idle(100);
		assertFalse(sponsor.isFinishing());

		sponsor.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(100);
		Dialog ad = ShadowDialog.getLatestDialog();
		// The ad must be a new showing dialog, not the question that led to it.
		assertTrue(ad.isShowing() && ad != ask);
		// the full-screen ad covers the tab, so Android pauses it until the ad closes
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(sponsor);
		ad.dismiss();
		AppHost.idle(100);
		assertTrue(sponsor.isFinishing());
	}

	@Test
	public void theHostHearsInitAndAnUnknownMediaKeyFails() throws Exception {
		Activity sponsor = openSponsorTab(DEVICE);
		MadboxView icon = (MadboxView) sponsor.findViewById(R.id.madbox_view);
		// Collects every option code the init callback delivers, in order, so the last one can be
		// read after the failing call.
		final List<String> heard = new ArrayList<String>();
		MadboxManager.getInstance().setOnMadboxListener(new OnMadboxListener() {
			public void onInitEvent(String option) {
				heard.add(option);
			}

			public void onButtonEvent() {
			}

			public void onAdViewEvent() {
			}

			public void onAdSuccessEvent() {
			}
		});

		// Both init calls start from initState -1, so the second call's outcome does not depend on
		// where the first left the state.
		MadboxController.initState = -1;
		icon.madboxInit("madbox-test-key", "1.0.0", true);
		AppHost.settle();
		// Requires at least one callback so that an empty list cannot pass, and every code heard
		// must be "0000".
		assertTrue(heard.size() > 0 && heard.stream().allMatch("0000"::equals));

		MadboxController.initState = -1;
		icon.madboxInit("unknown-media", "1.0.0", true);
		AppHost.settle();
		// The unknown key must end with code "9001" and leave the init state at 2.
		assertEquals("9001", heard.get(heard.size() - 1));
		assertEquals(2, MadboxController.getInitState());
	}
}
