package zui.opv.cuz.xip.async;

/**
 * Result callback for these tasks. They call only onReturnTrue, even when the result is "false".
 */
public interface IfBooleanWithString {
	public void onReturnTrue(String strResult);
	public void onReturnFalse(String strResult);
}
