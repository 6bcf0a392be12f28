package com.welrotia.madbox.callback;

/**
 * A certification step asks its host to show another step or to close.
 */
public interface CertificationListener {

	void showStep(int step);

	void dismiss();
}
