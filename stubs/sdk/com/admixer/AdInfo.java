// Stand-in for the AdMixer ad SDK's ad settings (the ad service is not rebuilt).
package com.admixer;

public class AdInfo {
	public enum RTBVerticalAlign { Top, Center, Bottom }

	final String axKey;
	RTBVerticalAlign verticalAlign = RTBVerticalAlign.Top;
	int defaultAdTime;
	int maxRetryCountInSlot;

	public AdInfo(String axKey) {
		this.axKey = axKey;
	}

	public void setRTBVerticalAlign(RTBVerticalAlign align) {
		verticalAlign = align;
	}

	public void setDefaultAdTime(int seconds) {
		defaultAdTime = seconds;
	}

	public void setMaxRetryCountInSlot(int count) {
		maxRetryCountInSlot = count;
	}
}
