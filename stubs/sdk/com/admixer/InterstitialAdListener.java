// Stand-in for the AdMixer full-screen ad listener (the ad service is not rebuilt).
package com.admixer;

public interface InterstitialAdListener {
	void onInterstitialAdFailedToReceive(int errorCode, String errorMsg, InterstitialAd ad);
	void onInterstitialAdReceived(String adapterName, InterstitialAd ad);
	void onInterstitialAdClosed(InterstitialAd ad);
}
