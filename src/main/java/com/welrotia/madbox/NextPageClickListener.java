/*
 * Next-page button handler. It does nothing while a page is loading or a call is pending;
 * otherwise it moves one page forward, clamped to the last page.
 */
package com.welrotia.madbox;

import android.view.View;

/**
 * 버튼클릭으로 이동(다음페이지로)
 */
final class NextPageClickListener implements View.OnClickListener {

    private MadboxModuleActivity activity;

    NextPageClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isLoading || this.activity.callPending)
            return;
        // Example: with 3 items maxPage is 2, so from page 2 the next page would be 3, which is
        // too high, and the pager stays on 2.
        int maxPage = this.activity.pagerAdapter.getItems().size() - 1;
        int nextPage = this.activity.viewPager.getCurrentItem() + 1;
        if (maxPage >= nextPage)
            this.activity.viewPager.setCurrentItem(nextPage);
        else
            this.activity.viewPager.setCurrentItem(maxPage);
    }
}
