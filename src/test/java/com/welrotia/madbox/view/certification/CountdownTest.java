/*
 * Robolectric test that drives CertificationTimerTask by hand, one run per second. It checks the
 * remaining-time text, the timeout toast and text, and that the SMS receiver is dropped at
 * timeout.
 */
package com.welrotia.madbox.view.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The certification code's 180-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
	@Test
	public void theCountdownShowsTheTimeLeftThenRunsOutShowsTheTimeoutAndStopsListeningForTheSms() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InputView input = new InputView(activity, 2, "n", "y");
		// The receiver is registered so that the last assert can see the timeout clear it.
		input.registerSmsReceiver();
		input.timer = new java.util.Timer();
		CertificationTimerTask task = new CertificationTimerTask(input);

		task.run();
		// The task's text only shows once the main looper has run what is queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("입력 유효시간 3분 0초 남음", input.timeText.getText().toString());
		// The first run showed 180 seconds; 180 more runs bring it to 0 with no timeout yet, so
		// the timeout comes on run 182.
		for (int second = 0; second < 180; second++)
			task.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("입력 유효시간 0분 0초 남음", input.timeText.getText().toString());
		assertNull(ShadowToast.getLatestToast());

		task.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("입력 시간이 초과 되었습니다. 다시 요청하세요.", ShadowToast.getTextOfLatestToast());
		assertEquals("입력 시간이 초과 되었습니다. 다시 요청하세요.", input.timeText.getText().toString());
		assertNull(input.smsReceiver);
	}
}
