/*
 * Runs on the timer's thread and posts each tick to the input view's handler, where CountdownTick
 * shows and decrements remainingSeconds.
 */
package com.welrotia.madbox.view.certification;

import java.util.TimerTask;

final class CertificationTimerTask extends TimerTask {

	InputView inputView;
	/**
	 * Starts at 180, so the first tick shows 3 minutes and 0 seconds.
	 */
	int remainingSeconds = 180;

	CertificationTimerTask(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void run() {
		// Update UI 
		this.inputView.handler.post(new CountdownTick(this));
	}

}
