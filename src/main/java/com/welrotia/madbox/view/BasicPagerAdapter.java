/*
 * Backs BasicView's ViewPager with pages that are inflated once, up front, one per BasicItem, and
 * kept in BasicView.bodyViews. Paging only attaches and detaches those cached views, so a page
 * keeps its state while it is off screen.
 */
package com.welrotia.madbox.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welrotia.madbox.item.BasicItem;

import java.util.ArrayList;

final class BasicPagerAdapter extends PagerAdapter {

	private BasicView basicView;

	/**
	 * Appends one inflated body per item in list order, so bodyViews position i is the page for
	 * listItem position i when bodyViews starts empty.
	 */
	public BasicPagerAdapter(final BasicView basicView, final ArrayList<BasicItem> listItem) {
		this.basicView = basicView;
		
		for(final BasicItem item: listItem) {
			basicView.bodyViews.add(LayoutInflater.from(basicView.getContext()).inflate(item.getBodyId(), null));
		}
	}

	@Override
	public final void destroyItem(final View container, final int position,
			final Object object) {
		((ViewPager) container)
				.removeView(basicView.bodyViews.get(position));
	}

	@Override
	public final void finishUpdate(final View container) {
	}

	@Override
	public final int getCount() {
		return basicView.bodyViews.size();
	}

	@Override
	public final Object instantiateItem(final View container, final int position) {
		((ViewPager) container).addView(basicView.bodyViews.get(position));

		return basicView.bodyViews.get(position);
	}

	/**
	 * instantiateItem returns the page view itself as the key, so comparing identities is enough.
	 */
	@Override
	public final boolean isViewFromObject(final View view,
			final Object object) {
		return view == object;
	}

	@Override
	public final void startUpdate(final View container) {
	}
}
