/*
 * Routes my-page menu taps by the item's action code, which is stored on the view as
 * selectedIndex. Taps are ignored while AppUtils reports input disabled, and each accepted tap
 * first calls blockClicksBriefly.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.AdapterView;

import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.AppUtils;

import java.util.List;

final class MypagItemClickListener implements AdapterView.OnItemClickListener {

    private MypagView view;
    private final List items;

    MypagItemClickListener(MypagView view, List items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int index, long id) {
        if (AppUtils.isInputEnabled()) {
            AppUtils.blockClicksBriefly();
            MypagMenuItem item = (MypagMenuItem) items.get(index);
            // This is set before branching because MypagLoadCallback reads selectedIndex when the
            // init response arrives.
            view.selectedIndex = item.actionCode;
            // Codes 0, 1 and 3 fetch user info first; 14 shows the tutorial again; the rest open
            // directly.
            if (view.selectedIndex == 0 || view.selectedIndex == 1 || view.selectedIndex == 3) {
                MypagView.requestInit(view);
            } else if (view.selectedIndex == 14) {
                MadboxController.getInstance().notifyAdStart();
            } else {
                AppUtils.showMyPageDialog(view.getContext(), view.selectedIndex);
            }
        }
    }

}
