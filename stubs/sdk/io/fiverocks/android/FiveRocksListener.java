// Stand-in for the 5rocks placement listener (an ad service, not rebuilt).
package io.fiverocks.android;

public interface FiveRocksListener {
	void onPlacementContentNone(String placement);
	void onPlacementContentReady(String placement);
	void onPlacementContentShow(String placement);
	void onPlacementContentClick(String placement, ActionRequest actionRequest);
	void onPlacementContentDismiss(String placement, ActionRequest actionRequest);
	void onPlacementContentClose(String placement);
}
