/*
 * Back-style click listener. If the indicator reports a recommand view, that view is removed; the
 * activity is finished only when no such view is present.
 */
package com.welrotia.madbox;

import android.view.View;

final class ModuleNavClickListener implements View.OnClickListener {

    private MadboxActivity activity;

    ModuleNavClickListener(MadboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.viewPagerIndicator.hasRecommandView()) {
            this.activity.viewPagerIndicator.removeRecommandView();
        } else {
            activity.finish();
        }
    }
}
