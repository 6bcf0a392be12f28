/*
 * Previous-page button handler. It does nothing while a page is loading or a call is pending;
 * otherwise it moves one page back.
 */
package com.welrotia.madbox;

import android.view.View;

/**
 * 버튼클릭으로 이동 (이전페이지로)
 */
final class PrevPageClickListener implements View.OnClickListener {

    private MadboxModuleActivity activity;

    PrevPageClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isLoading || this.activity.callPending)
            return;
        int prevPage = this.activity.viewPager.getCurrentItem() - 1;
        // Clamps the page at 0; for example, from page 0 the value -1 becomes 0.
        if (prevPage <= 0)
            prevPage = 0;
        this.activity.viewPager.setCurrentItem(prevPage);
    }
}
