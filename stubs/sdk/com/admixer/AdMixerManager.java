// Stand-in for the AdMixer ad SDK's manager (the ad service is not rebuilt): it only keeps the
// adapters' default app codes.
package com.admixer;

import java.util.HashMap;

public class AdMixerManager {
	private static final AdMixerManager instance = new AdMixerManager();
	private final HashMap<String, String> appCodes = new HashMap<String, String>();

	public static AdMixerManager getInstance() {
		return instance;
	}

	public void setAdapterDefaultAppCode(String adapter, String appCode) {
		appCodes.put(adapter, appCode);
	}
}
