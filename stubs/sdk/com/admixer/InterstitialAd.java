// Stand-in for the AdMixer full-screen ad (the ad service is not rebuilt): it shows a plain
// full-screen dialog with a close button, reports it received on the main thread, and reports it
// closed when the user closes it. It never reports a failure.
package com.admixer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

public class InterstitialAd {
	private final Activity activity;
	private InterstitialAdListener listener;
	AdInfo adInfo;

	public InterstitialAd(Activity activity) {
		this.activity = activity;
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
		this.adInfo = adInfo;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void startInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				Button close = new Button(activity);
				close.setText("AD  ×");
				close.setOnClickListener(v -> dialog.dismiss());
				dialog.setContentView(close);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						if (listener != null)
							listener.onInterstitialAdClosed(InterstitialAd.this);
					}
				});
				dialog.show();
				if (listener != null)
					listener.onInterstitialAdReceived("stub", InterstitialAd.this);
			}
		});
	}
}
