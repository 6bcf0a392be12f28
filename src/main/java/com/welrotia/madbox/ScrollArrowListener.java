/*
 * Scroll listener bound to one page's ScrollView and position that shows or hides the left and
 * right page arrows. Once the content is scrolled past half its height, both arrows are hidden.
 * Above that point the first page shows only the right arrow, the last page only the left, and
 * middle pages both.
 */
package com.welrotia.madbox;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

// 스크롤 리스너(쿠폰 스크롤 다운후 처리)
final class ScrollArrowListener implements ViewTreeObserver.OnScrollChangedListener {

    private final ScrollView scrollView;
    private final int position;
    private MadboxModuleActivity activity;

    ScrollArrowListener(MadboxModuleActivity activity, ScrollView scrollView, int position) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.position = position;
    }

    @Override
    public final void onScrollChanged() {
        // The height comes from the first child, so the ScrollView must have one. It is halved
        // with integer division, so a height of 1001 gives 500, and that value is compared with
        // scrollY as a float.
        int height = this.scrollView.getChildAt(0).getHeight();
        float scrollY = this.scrollView.getScrollY();
        // arrows are hidden once the content is scrolled past half its height
        if (height / 2 <= scrollY)
        {
            // All three branches hide both arrows, so which branch is taken does not change the
            // result.
            if (this.position <= 0) {
                this.activity.leftButton.setVisibility(View.GONE);
                this.activity.rightButton.setVisibility(View.GONE);
            } else if (this.position >= this.activity.pagerAdapter.getItems().size() - 1) {
                this.activity.leftButton.setVisibility(View.GONE);
                this.activity.rightButton.setVisibility(View.GONE);
            }else{
                this.activity.leftButton.setVisibility(View.GONE);
                this.activity.rightButton.setVisibility(View.GONE);
            }
        } else {
            // A single page counts as both first and last; the first branch is checked first, so
            // that page shows only the right arrow.
            if (this.position <= 0) {
                this.activity.leftButton.setVisibility(View.GONE);
                this.activity.rightButton.setVisibility(View.VISIBLE);
            } else if (this.position >= this.activity.pagerAdapter.getItems().size() - 1) {
                this.activity.leftButton.setVisibility(View.VISIBLE);
                this.activity.rightButton.setVisibility(View.GONE);
            }else {
                this.activity.leftButton.setVisibility(View.VISIBLE);
                this.activity.rightButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
