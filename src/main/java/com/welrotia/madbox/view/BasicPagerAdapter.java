package com.welrotia.madbox.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welrotia.madbox.item.BasicItem;

import java.util.ArrayList;

/**
 * Pages are the pre-inflated bodyViews. The pager adds and removes them but never inflates them
 * again, so each page keeps its state.
 */
final class BasicPagerAdapter extends PagerAdapter {

	private BasicView basicView;

	public BasicPagerAdapter(final BasicView basicView, final ArrayList<BasicItem> listItem) {
		this.basicView = basicView;
		
		for(final BasicItem item: listItem) {
			// One body view is made per item, in list order.
			basicView.bodyViews.add(LayoutInflater.from(basicView.getContext()).inflate(item.getBodyId(), null));
		}
	}

	@Override
	public final void destroyItem(final View paramView, final int paramInt,
			final Object paramObject) {
		((ViewPager) paramView)
				.removeView(basicView.bodyViews.get(paramInt));
	}

	@Override
	public final void finishUpdate(final View paramView) {
	}

	@Override
	public final int getCount() {
		return basicView.bodyViews.size();
	}

	@Override
	public final Object instantiateItem(final View paramView, final int paramInt) {
		((ViewPager) paramView).addView(basicView.bodyViews.get(paramInt));

		return basicView.bodyViews.get(paramInt);
	}

	@Override
	public final boolean isViewFromObject(final View paramView,
			final Object paramObject) {
		// An identity check works because instantiateItem returns the view as its key.
		return paramView == paramObject;
	}

	@Override
	public final void startUpdate(final View paramView) {
	}
}
