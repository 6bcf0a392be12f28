/*
 * Draws one tab per BasicItem in a row, tracks the selected tab and swaps each tab's images by
 * state. A selection comes from a tab click or from setCurrentTab, and both end in refreshTabs,
 * which repaints the tabs and may call the OnIndicateChangeListener. notifyOnSelect lets a caller
 * select a tab without a callback, so BasicView can sync the strip from the pager without looping
 * back. setupLayout must run before any refresh that has tabs, because updateTabView reads items.
 */
package com.welrotia.madbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.BasicItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TabSelectView extends LinearLayout {
	
	private LinearLayout tabHost;
	
	private ArrayList<BasicItem> items;
	private List<View> tabViews = new Vector<View>();
	
	private int tabCount, currentIndex;
	
	/**
	 * When false, the next refresh that has tabs skips its callback, and refreshTabs then sets the
	 * flag to true.
	 */
	private boolean notifyOnSelect;
    
	private OnIndicateChangeListener indicateListener;
	private OnClickListener tabClickListener = new TabClickListener(this);
	
    public TabSelectView(final Context context) {
        super(context);
        
        tabCount = 0;
        currentIndex = 0;
        notifyOnSelect = false;

        initTabHost();
    }
    
    public TabSelectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        tabCount = 0;
        currentIndex = 0;
        notifyOnSelect = false;
        
        initTabHost();
    }
    
    /**
     * Chooses the on or off background and the item's selected or normal image for the tab at
     * index.
     */
    private void updateTabView(final View view, final boolean isSelected, final int index) {
    	ImageView imageView = (ImageView) view.findViewById(R.id.tab_item_image);
    	RelativeLayout imageLayout = (RelativeLayout) view.findViewById(R.id.indicataor_layout);
    	
    	BasicItem basicItem = items.get(index);
    	if(isSelected) {
    		imageLayout.setBackgroundResource(R.drawable.menu_button_on);
    		imageView.setBackgroundResource(basicItem.getTabSelectImageId());
        } else {
        	imageLayout.setBackgroundResource(R.drawable.menu_button_off);
        	imageView.setBackgroundResource(basicItem.getTabNormalImageId());
        }
    }

    private void initTabHost() {
    	LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_madbox, this);
    	
    	tabHost = (LinearLayout) findViewById(R.id.tab_host);
    	
    	currentIndex = 0;
    }
    
    /**
     * A view that is not one of the tabs leaves currentIndex unchanged.
     */
    final void setCurrentIndex(final View view) {
    	for(int i = 0; i < tabCount; i ++) {
    		if(view == tabViews.get(i)) {
    			currentIndex = i;
    		}
    	}
    }
    
    /**
     * With tabCount 0 the loop never runs, so the flag stays as it is. Trace: setCurrentTab(2,
     * false) repaints tab 2 silently and sets the flag; a later click on tab 1 then calls
     * onTabChanged(1).
     */
    protected final void refreshTabs() {
    	for(int i = 0; i < tabCount; i ++) {
    		final View view = tabViews.get(i);
    		if(i == currentIndex) {
    			updateTabView(view, true, i);
    			
    			if(indicateListener != null) {
    				// a silent selection skips one notification and re-arms it
    				if(notifyOnSelect == false) {
    					notifyOnSelect = true;
    				} else {
    					indicateListener.onTabChanged(i);
    				}
    			} else {
    				// without a listener the silent selection is used up all the same
    				notifyOnSelect = true;
    			}
    		} else {
    			updateTabView(view, false, i);
    		}
    	}
    }
    
	public void setCurrentTab(final int index) {
		setCurrentTab(index, true);
	}
    
	public void setCurrentTab(final int index, boolean doNotify) {
		notifyOnSelect = doNotify;
		currentIndex = index;
        
		refreshTabs();
	}
	
	public void setOnIndicateChangeListener(final OnIndicateChangeListener listener) {
		// Null is rejected, so the null branch in refreshTabs applies only before a listener has
		// been set.
		if(listener == null) {
			throw new NullPointerException();
		}
		
		indicateListener = listener;
	}
	
    public void setupLayout(final ArrayList<BasicItem> listItem) {
    	items = listItem;
    	
    	setupTabLayout(items);
    }

	public void setupTabLayout(final ArrayList<BasicItem> listItem) {
    	tabCount = listItem.size();

		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    
	    // Each tab gets an equal share, for example 0.25 each for 4 tabs. The same params object
	    // is used for every tab.
	    layoutParams.weight = 1.0F / tabCount;
	    
	    for(int i = 0; i < tabCount; i ++) {
	    	View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_madbox, null);
	    	tabHost.addView(tabView, layoutParams);

	    	tabView.setOnClickListener(tabClickListener);
	    	
	    	tabViews.add(tabView);
	    }
	   
		refreshTabs();
	}
}
