/*
 * Pull-to-refresh on the quest list calls requestQuests again; QuestLoadCallback then ends the
 * refresh indicator on both success and failure.
 */
package com.welrotia.madbox.view.coupon;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

/**
 * 퀘스트 리스트 새로고침 리스너
 */
final class QuestListRefreshListener implements OnRefreshListener<ListView> {
    /**
     * 퀘스트 리스트 다이얼로그
     */
    private CouponQuestDialog dialog;

    QuestListRefreshListener(final CouponQuestDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 새로고침 시 다시 아이템을 조회한다.
     */
    @Override
    public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Reuses the dialog's coupon id, so a refresh repeats the same query.
        dialog.requestQuests();
    }
}
