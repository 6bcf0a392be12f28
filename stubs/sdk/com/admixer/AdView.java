// Stand-in for the AdMixer banner view (the ad service is not rebuilt): it shows the default ad
// image as a plain placeholder and, once it has an AdInfo, reports a received ad on the main
// thread. It never reports a failure.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdView extends ImageView {
	private AdViewListener listener;
	AdInfo adInfo;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void setDefaultAdImage(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
		this.adInfo = adInfo;
		if (adInfo != null && listener != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					listener.onReceivedAd("stub", AdView.this);
				}
			});
		}
	}
}
