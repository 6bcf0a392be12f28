/*
 * On any broadcast it receives, cancels the notification with Constant.NOTIFICATION_ID through the
 * shared manager, and does nothing while that manager is still null.
 */
package zui.opv.cuz.xip.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zui.opv.cuz.xip.references.Constant;

public class RemoveNotifyReceiver extends BroadcastReceiver{
	String	TAG = "RemoveNotifyReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Constant.mNotificationManager != null) Constant.mNotificationManager.cancel(Constant.NOTIFICATION_ID);
	}

}
