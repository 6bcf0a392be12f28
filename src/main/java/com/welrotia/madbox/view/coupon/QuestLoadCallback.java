/*
 * Handles the quest list response for CouponQuestDialog: it hides the progress bar and passes the
 * quest list and the dialog's coupon to the adapter, then notifies the adapter and ends the
 * pull-to-refresh.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.item.QuestResult;

import java.util.ArrayList;

final class QuestLoadCallback implements DataCallback {
    
    private CouponQuestDialog dialog;
    
    QuestLoadCallback(CouponQuestDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * 퀘스트 조회 성공 시 목록을 리스트 어댑터에 전달하고,
     * 리스트 어댑터를 갱신한다.
     */
    @Override
    public final void onSuccess(final Object values) {
        final QuestProd result = (QuestProd) values;
        dialog.progressBar.setVisibility(View.GONE);

        // A null response, result set or list leaves the adapter's items as they were, yet the
        // notify and the refresh end still run.
        if (result != null) {
            final QuestResult questResult = result.getResult_set();
            if (questResult != null) {
                final ArrayList<QuestItem> list = questResult.getList();
                if (list != null) {
                    dialog.adapter.setItems(list, dialog.couponItem);
                }
            }
        }
        dialog.adapter.notifyDataSetChanged();
        dialog.questList.onRefreshComplete();
    }
    /**
     * 퀘스트 조회 실패 시 리프레쉬 플래그를 종료시킨다.
     */
    @Override
    public final void onFailure(final String message) {
        // Failure does not touch the adapter, so earlier quests stay listed.
        dialog.questList.onRefreshComplete();
        dialog.progressBar.setVisibility(View.GONE);
    }
}
