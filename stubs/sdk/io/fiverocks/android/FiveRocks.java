// Stand-in for the 5rocks analytics and placement SDK (an ad service, not rebuilt): it keeps the
// listener and the started activities, and every placement answers "no content".
package io.fiverocks.android;

import android.app.Activity;

public class FiveRocks {
	static FiveRocksListener listener;
	static int startedActivities;

	public static void init(Activity activity, String appId, String appKey) {
	}

	public static void setListener(FiveRocksListener l) {
		listener = l;
	}

	public static void onActivityStart(Activity activity) {
		startedActivities++;
	}

	public static void onActivityStop(Activity activity) {
		startedActivities--;
	}

	public static void requestPlacementContent(String placement) {
		if (listener != null)
			listener.onPlacementContentNone(placement);
	}

	public static void showPlacementContent(String placement) {
		if (listener != null)
			listener.onPlacementContentNone(placement);
	}

	public static void trackEvent(String name) {
	}
}
