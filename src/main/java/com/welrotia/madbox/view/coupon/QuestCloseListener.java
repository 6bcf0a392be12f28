package com.welrotia.madbox.view.coupon;

import android.view.View;

/**
 * 퀘스트 다이얼로그 닫기 리스너
 */
final class QuestCloseListener implements View.OnClickListener {
    /**
     * 닫을 다이얼로그
     */
    private CouponQuestDialog dialog;

    /** 닫기 버튼 생성자
     * @param dialog 닫을 다이얼로그
     */
    QuestCloseListener(final CouponQuestDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 다이얼로그 닫기 메서드 호출
     * @param v 클릭한 뷰
     */
    @Override
    public final void onClick(final View v) {
        // Same effect as the dialog's onClose.
        dialog.dismiss();
    }
}
