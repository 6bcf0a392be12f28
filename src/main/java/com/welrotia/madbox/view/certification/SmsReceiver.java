/*
 * Listens for incoming SMS broadcasts and passes the body of each message from one fixed sender
 * number to the input view as the certification number.
 */
package com.welrotia.madbox.view.certification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

final class SmsReceiver extends BroadcastReceiver {
	
	private InputView inputView;
	
	SmsReceiver(InputView inputView) {
		this.inputView = inputView;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Other actions are ignored, and a missing extras bundle or "pdus" entry also ends the
		// work without effect.
		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			// Retrieve SMS
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdusObjs =(Object[])bundle.get("pdus");
				if (pdusObjs != null) {
					SmsMessage[] msgs = new SmsMessage[pdusObjs.length];
					for (int i = 0; i < pdusObjs.length; i++) {
						// Each PDU is decoded separately, so a broadcast with several matching
						// parts calls fillCertificationNumber once per part.
						msgs[i] = SmsMessage.createFromPdu((byte[])pdusObjs[i]);
						
						String mobileNumber = msgs[i].getOriginatingAddress();
						String smsMessage = msgs[i].getDisplayMessageBody().toString();
						
						if ("0200000000".equals(mobileNumber)) {
							inputView.fillCertificationNumber(smsMessage);
						}
					}
				}
			}
		}
	}
	
}
