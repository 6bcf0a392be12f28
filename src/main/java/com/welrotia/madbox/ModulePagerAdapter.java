/*
 * Pager adapter over a list of CouponItem entries, whose layouts are the pages. The constructor
 * seeds the list with one item built from inflateAdPage, and addItem appends more items and
 * notifies the pager. instantiateItem adds an item's layout to the pager and returns that layout
 * as the page key, which isViewFromObject compares by identity.
 */
package com.welrotia.madbox;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welrotia.madbox.coupon.CouponItem;

import java.util.ArrayList;

public final class ModulePagerAdapter extends PagerAdapter{

    private ArrayList<CouponItem> items = new ArrayList<CouponItem>();

    public ModulePagerAdapter(MadboxModuleActivity activity, Context context){
        CouponItem firstItem = new CouponItem( MadboxModuleActivity.inflateAdPage(context) );
        items.add(firstItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, and callers index it by page position. Any change made
     * through it must be followed by notifyDataSetChanged.
     */
    public final ArrayList<CouponItem> getItems(){
        return this.items;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        // Removing the layout here lets instantiateItem add it again when the page comes back,
        // since a view can have only one parent.
        viewPager.removeView(view);
    }

    @Override
    public final int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        CouponItem bean = items.get(position);
        LinearLayout couponLayout = bean.getLayout();

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(couponLayout);
        return couponLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void addItem(CouponItem item){
        items.add(item);
        notifyDataSetChanged();
    }
}
