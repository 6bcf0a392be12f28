package com.welrotia.madbox.view.coupon;

import com.welrotia.madbox.manager.FinishListener;

/**
 * 종료 이벤트를 받으면 퀘스트 목록을 다시 요청하는 리스너
 */
final class QuestLoginListener implements FinishListener {
    private CouponQuestDialog dialog;

    QuestLoginListener(CouponQuestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        // Reloads the quest list of the dialog that created this listener.
        dialog.requestQuests();
    }
}
