// Stand-in for Google Cloud Messaging (a push service, not served): registering hands out a new
// registration id made on the device, and unregistering forgets it.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private static GoogleCloudMessaging instance;
	private String registrationId;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null)
			instance = new GoogleCloudMessaging();
		return instance;
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0)
			throw new IOException("MISSING_SENDER");
		registrationId = "APA91" + UUID.randomUUID().toString().replace("-", "");
		return registrationId;
	}

	public void unregister() throws IOException {
		registrationId = null;
	}
}
