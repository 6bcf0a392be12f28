// Stand-in for the AdMixer banner listener (the ad service is not rebuilt).
package com.admixer;

public interface AdViewListener {
	void onReceivedAd(String adapterName, AdView adView);
	void onFailedToReceiveAd(int errorCode, String errorMsg, AdView adView);
	void onClickedAd(String adapterName, AdView adView);
}
