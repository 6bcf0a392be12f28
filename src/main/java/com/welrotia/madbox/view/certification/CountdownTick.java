package com.welrotia.madbox.view.certification;

import android.view.View;

final class CountdownTick implements Runnable {

	private CertificationTimerTask timerTaskDelegater;

	CountdownTick(CertificationTimerTask timerTaskDelegater) {
		this.timerTaskDelegater = timerTaskDelegater;
	}

	@Override
	public final void run() {
		CertificationTimerTask task = this.timerTaskDelegater;

		// The value drops below zero only after 0 seconds has been shown, so the text counts 180
		// down to 0 before the timeout, which ends the timer with the timeout text.
		if(task.remainingSeconds < 0) {
			task.inputView.finishTimer("입력 시간이 초과 되었습니다. 다시 요청하세요.");
			task.inputView.loadingView.setVisibility(View.GONE);
			task.inputView.unregisterSmsReceiver(); // Unregister SMS Message Receiver
			task.inputView.showToast("입력 시간이 초과 되었습니다. 다시 요청하세요.");
		} else {
			// For example, 180 shows 3 minutes 0 seconds and 75 shows 1 minute 15 seconds.
			int minutes = task.remainingSeconds % 3600 / 60;
			int seconds = task.remainingSeconds % 3600 % 60;
			task.inputView.timeText.setText("입력 유효시간 " + minutes +"분 " + seconds + "초 남음");
		}
		
		task.remainingSeconds--;
	}

}
