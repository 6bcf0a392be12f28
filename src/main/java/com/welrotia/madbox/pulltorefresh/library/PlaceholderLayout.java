/*
 * Minimal ViewGroup tied to the PullToRefreshBase passed at construction, which it keeps in a
 * package-visible field. It uses ViewGroup's default measuring, and it must override onLayout
 * because ViewGroup declares that method abstract.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.view.ViewGroup;

/**
     * Empty view group that does not lay out any children.
     */
    final class PlaceholderLayout extends ViewGroup {
        final PullToRefreshBase refreshBase;

        PlaceholderLayout(PullToRefreshBase refreshBase, Context context) {
            super(context);
            this.refreshBase = refreshBase;
        }

        @Override
        protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        }
    }
