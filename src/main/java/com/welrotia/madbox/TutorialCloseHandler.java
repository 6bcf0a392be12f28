/*
 * Runs when the tutorial is closed. It stores first visit as "false" in the result set, removes
 * the tutorial view and clears the reference to it, and moves the indicator to page 0.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.view.tutorial.TutorialListener;

final class TutorialCloseHandler implements TutorialListener {

    private MadboxActivity activity;

    TutorialCloseHandler(MadboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTutorialClosed() {
        this.activity.resultSet.setFirst_visit("false");
        this.activity.mainLayout.removeView(this.activity.tutorialView);
        this.activity.tutorialView = null;
        this.activity.viewPagerIndicator.setMovePage(0);
    }
}
