/*
 * Arranges adapter views in equal-width vertical columns inside a ScrollView, rebuilding the whole
 * grid on setAdapter and on every data change the observer hears. Each cell is measured right
 * after it is added and its height is added to its column's running total, which picks where the
 * next cell goes.
 */
package com.welrotia.madbox.staggeredgridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrotia.madbox.R;

/**
 * A vertically scrolling grid whose cells keep their own heights: each adapter item goes to the
 * column that is shortest so far.
 */
public class StaggeredGridView extends ScrollView {

	private final LinearLayout columns;
	private BaseAdapter adapter;
	private StaggeredItemClickListener itemClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
		// Two columns when the attribute is missing; the count is fixed once built.
		int numColumns = a.getInteger(R.styleable.StaggeredGridView_numColumns, 2);
		a.recycle();
		columns = new LinearLayout(context);
		for (int i = 0; i < numColumns; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			columns.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		// adapter must be non-null, as it is dereferenced here.
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public void setOnItemClickListener(StaggeredItemClickListener listener) {
		itemClickListener = listener;
	}

	private void fill() {
		int[] heights = new int[columns.getChildCount()];
		// Cells are measured at width over column count, e.g. 1080 px over 2 is 540; before first
		// layout the width is 0, so the 1 px floor applies.
		int width = View.MeasureSpec.makeMeasureSpec(Math.max(getWidth() / heights.length, 1), View.MeasureSpec.EXACTLY);
		for (int c = 0; c < heights.length; c++)
			((LinearLayout) columns.getChildAt(c)).removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			int shortest = 0;
			// Ties go to the lowest column: with heights 300, 250, 250 the item lands in column 1.
			for (int c = 1; c < heights.length; c++)
				if (heights[c] < heights[shortest])
					shortest = c;
			LinearLayout column = (LinearLayout) columns.getChildAt(shortest);
			// No convertView is passed, so every fill builds each cell anew.
			final View cell = adapter.getView(i, null, column);
			final int position = i;
			cell.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The listener is read at click time, so one set after fill still gets clicks.
					if (itemClickListener != null)
						itemClickListener.onItemClick(cell, position, adapter.getItemId(position));
				}
			});
			column.addView(cell);
			cell.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			heights[shortest] += cell.getMeasuredHeight();
		}
	}
}
