/*
 * Expands or collapses a reward row on tap. The ListView passes the adapter position, which is the
 * index toggle expects.
 */
package com.welrotia.madbox.view;

import android.view.View;
import android.widget.AdapterView;

final class RewardListItemClickListener implements AdapterView.OnItemClickListener {

	private final RewardListAdapter toggler;
	
	RewardListItemClickListener(RewardSelectDialog dialog, RewardListAdapter adapter) {
		this.toggler = adapter;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
		toggler.toggle(position);
    }
}
