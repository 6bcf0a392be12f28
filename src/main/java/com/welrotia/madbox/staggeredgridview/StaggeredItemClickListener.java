package com.welrotia.madbox.staggeredgridview;

import android.view.View;

/**
 * A tap on a grid cell: the cell's view, its adapter position and the adapter's item id.
 */
public interface StaggeredItemClickListener {
	void onItemClick(View view, int position, long id);
}
