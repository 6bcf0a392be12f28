package zui.opv.cuz.xip.async;

/**
 * Result callback for the app's tasks. DownTotalLengthAsync and DownUrlAsync call only
 * onReturnTrue, even when the result is "false"; the others report a failure to onReturnFalse.
 */
public interface IfBooleanWithString {
	public void onReturnTrue(String strResult);
	public void onReturnFalse(String strResult);
}
