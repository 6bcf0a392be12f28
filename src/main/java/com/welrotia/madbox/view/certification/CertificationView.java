package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.CertificationListener;

/**
 * Base of the certification steps: a panel that tells its host which step to show next, or to
 * close.
 */
public class CertificationView extends RelativeLayout {

	public CertificationListener certificationListener;

	public CertificationView(Context context) {
		super(context);
	}

	public CertificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CertificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCertificationListener(CertificationListener listener) {
		this.certificationListener = listener;
	}
}
