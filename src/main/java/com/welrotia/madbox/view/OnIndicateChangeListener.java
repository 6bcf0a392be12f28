package com.welrotia.madbox.view;

/**
 * Receives the index of the newly selected tab from TabSelectView.refreshTabs.
 */
public abstract interface OnIndicateChangeListener
{
  public abstract void onTabChanged(int paramInt);
}
