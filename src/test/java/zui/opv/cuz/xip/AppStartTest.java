/*
 * Launch tests, each on a fresh random device. The first launch registers the member and its push
 * id and reaches the four-tab screen with the second tab selected. A second launch of the same
 * device logs in instead of registering again.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppBackend;
import zui.opv.cuz.xip.act.TempAct;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private static String newDevice() {
		// "35" plus the absolute remainder of random bits divided by 10^13 gives up to 15 digits;
		// for example, a remainder of -42 gives "3542".
		String uid = "35" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000000L);
		AppHost.device(uid);
		return uid;
	}

	@Test
	public void firstLaunchRegistersThenOpensTheFourTabsWithSearchSelected() throws Exception {
		String uid = newDevice();
		TabActivity tabs = AppHost.launchToTabs();

		assertTrue(tabs instanceof TempAct);
		List<String> titles = new ArrayList<String>();
		for (TabHost.TabSpec spec : AppHost.tabs(tabs))
			titles.add(shadowOf(spec).getIndicatorLabel());
		assertEquals(List.of("$후원$", "MP3검색", "장바구니", "다운로드"), titles);
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		for (int i = 0; i < titles.size(); i++)
			assertNotNull(AppHost.openTab(tabs, i));

		AppBackend.State state = AppBackend.savedState();
		assertEquals(uid, state.members.get(uid).get("uid"));
		// The saved phone is the line number that AppHost.device sets, in its domestic form.
		assertEquals("01012345678", state.members.get(uid).get("phone"));
		assertTrue(state.pushIds.containsKey(uid));
		assertFalse(state.logins.contains(uid));
	}

	@Test
	public void secondLaunchOfTheSameDeviceLogsIn() throws Exception {
		String uid = newDevice();
		AppHost.launchToTabs();
		// The count is taken after the first launch so that the second launch can be shown to add
		// no member.
		int members = AppBackend.savedState().members.size();
		assertTrue(AppHost.launchToTabs() instanceof TempAct);

		AppBackend.State state = AppBackend.savedState();
		assertEquals(1, Collections.frequency(state.logins, uid));
		assertEquals(members, state.members.size());
	}
}
