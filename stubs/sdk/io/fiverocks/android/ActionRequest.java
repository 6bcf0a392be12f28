// Stand-in for a 5rocks placement's action (an ad service, not rebuilt): it is never created,
// since no placement has content.
package io.fiverocks.android;

public class ActionRequest {
	public void dispatchTo(ActionRequestListener listener) {
	}
}
