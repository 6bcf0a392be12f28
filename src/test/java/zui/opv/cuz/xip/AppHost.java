package zui.opv.cuz.xip;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TabHost;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import com.welrotia.madbox.manager.MadboxController;

import stubserver.StubServers;

/** Plays the device's and Android's part: the phone's identity, starting activities, time. */
public final class AppHost {
	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The phone: its id, line number and operator, with the phone-state permission granted. The
	 * app starts in a new process there, so the SDK's process-wide state starts afresh.
	 */
	public static void device(String deviceId) {
		ReflectionHelpers.setStaticField(MadboxController.class, "instance", null);
		MadboxController.initState = -1;
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) app().getSystemService(TelephonyManager.class));
		tm.setDeviceId(deviceId);
		tm.setLine1Number("+821012345678");
		tm.setNetworkOperatorName("SKTelecom");
	}

	/** Starts the manifest's launcher activity with the stand-in servers up. */
	public static Activity launch() throws Exception {
		StubServers.start();
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(launcher);
	}

	/** Launches the app and opens the tab screen that the launcher moves to a second later. */
	public static TabActivity launchToTabs() throws Exception {
		launch();
		idle(1500);
		return (TabActivity) next();
	}

	/** Starts the activity that an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		// the window gains focus once its first layout is done
		idle(10);
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/** Lets time pass on the main thread, running what comes due. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The tabs that a TabActivity added; Robolectric's TabHost keeps them without showing them. */
	public static List<TabHost.TabSpec> tabs(TabActivity activity) {
		return ReflectionHelpers.getField(shadowOf(activity.getTabHost()), "tabSpecs");
	}

	/** Opens a tab's activity, as a TabHost on a device would. */
	public static Activity openTab(TabActivity activity, int index) throws Exception {
		return start(shadowOf(tabs(activity).get(index)).getContentAsIntent());
	}

	/** Lets the app's background work and what it posts back finish, then a user's pause pass. */
	public static void settle() {
		for (int i = 0, quiet = 0; i < 120 && quiet < 4; i++) {
			quiet = shadowOf(Looper.getMainLooper()).isIdle() && !working() ? quiet + 1 : 0;
			idle(100);
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		}
		idle(1000);
	}

	/** The phone receiving a text message: an SMS-DELIVER PDU broadcast as the radio would. */
	public static void sms(String from, String body) throws Exception {
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, (byte) from.length(), (byte) 0x81 });
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		byte[] text = body.getBytes("UTF-16BE");
		pdu.write(new byte[] { 0x00, 0x08, 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00, (byte) text.length });
		pdu.write(text);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { pdu.toByteArray() });
		intent.putExtra("format", "3gpp");
		app().sendBroadcast(intent);
		idle(100);
	}

	/** Whether a background thread of the app, its libraries or the stand-in servers is running. */
	private static boolean working() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			String name = t.getName();
			if ((name.startsWith("AsyncTask") || name.startsWith("pool-") || name.startsWith("stub-server") || name.startsWith("Thread-"))
					&& (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED))
				return true;
		}
		return false;
	}

	/** Starts the activity that the app last asked for. */
	public static Activity next() throws Exception {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}
}
