/*
 * Holds two separate groups of static helpers. The module helpers read a ModuleItem's activity
 * data and, based on a type string, build a Quiz, Image or Web view, start another activity (video
 * screen, app install or launch, HTML landing page), or show a full-screen reward dialog.
 * createModuleView also stores its item and listener in static fields, which the getters return.
 * The overScrollBy overloads map a scrolled view's native overscroll deltas onto header or footer
 * scrolling of a PullToRefreshBase and switch its state between OVERSCROLLING and RESET.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welrotia.madbox.MadboxVideoActivity;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.ModuleActivity;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.view.RewardSelectDialog;
import com.welrotia.madbox.view.module.Image;
import com.welrotia.madbox.view.module.ModuleBasicView;
import com.welrotia.madbox.view.module.Quiz;
import com.welrotia.madbox.view.module.Web;

import java.util.ArrayList;
import java.util.List;

/**
 * View.getOverScrollMode, used below, exists from API level 9, which this annotation declares.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverscrollHelper {

	static final String LOG_TAG = "OverscrollHelper";
	/**
	 * A scale of 1 passes the overscroll distance to the header unchanged; only the shorter
	 * overloads use it.
	 */
	static final float DEFAULT_OVERSCROLL_SCALE = 1f;
	/**
	 * Every createModuleView call overwrites these fields, so the getters return the item and
	 * listener from the last call.
	 */
	public static ModuleItem mItem;
	public static ModuleListener mModuleListener;
	
	/**
	 * Quiz builds a view that is returned at the end. Image and webview return their views at
	 * once. Video, installation, execution and landing only start activities and return null, and
	 * so does any other type. Branches that read the activity need item to be non-null.
	 */
	public static ModuleBasicView createModuleView(Context con, ModuleItem item, String type, String url, ModuleListener listener) {
		
		mItem = item;
		mModuleListener = listener;
		// The URL is overwritten before dispatch, so the installation and landing branches parse
		// the new value.
		if (url != null && !"".equals(url)) {
			mItem.getActivity().setUrl(url);
		}

		ModuleBasicView view = null;
		
		if ("quiz".equals(type)) {
			view = new Quiz(con, mItem, mModuleListener);
		} else if ("video".equals(type)) {
			
			Intent i = new Intent(con, MadboxVideoActivity.class);
			// REORDER_TO_FRONT brings an existing MadboxVideoActivity in the task forward instead
			// of stacking a second one.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			con.startActivity(i);
			
		} else if ("image".equals(type)) {
			
			return new Image(con, item, mModuleListener);
			
		} else if ("webview".equals(type)) {
			
			return new Web(con, item, mModuleListener);
			
		} else if ("installation".equals(type)) {
			
			installApp(con, mItem.getActivity());
			
		} else if ("execution".equals(type)) {
			
			ModuleActivity activity = mItem.getActivity();
			// An installed package is started through its launcher intent, which is null when it
			// has no launcher activity; in that case nothing starts.
			if (AppUtils.isPackageInstalled(con, activity.getPackage_name())) {

				Intent i = con.getPackageManager().getLaunchIntentForPackage(activity.getPackage_name());
				
				if (i != null) {
		            // NEW_TASK lets the launch work from a non-Activity context and opens the app
		            // in its own task.
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            con.startActivity(i);
		        }
			} else {
				
				//앱이 설치되어있지 않을 경우 설치페이지로 이동한다.
				installApp(con, activity);
			}
			
		} else if ("landing".equals(type)) {
			
			ModuleActivity activity = mItem.getActivity();
			final Intent intent = new Intent(Intent.ACTION_VIEW);
    		final PackageManager pm = con.getPackageManager();

            final Uri uri = Uri.parse(activity.getUrl());
            // The text/html type limits matches to HTML viewers. The first match's package is then
            // launched with an explicit component and this URI. Without a match, or when that
            // package has no launch intent, nothing is started.
            intent.setDataAndType(uri, "text/html");
            final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
            if (apps.isEmpty())
                return view;

            final ResolveInfo bestResolve = apps.get(0);
            final Intent launchIntent = pm.getLaunchIntentForPackage(bestResolve.activityInfo.packageName);
            // The explicit component targets the resolved HTML viewer activity instead of the
            // package's default launcher activity.
            final ComponentName launchName = new ComponentName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);

            if (launchIntent != null) {
                // setAction swaps the launch intent's MAIN action for VIEW, so the viewer treats
                // the URI as content to open.
                launchIntent.setAction(Intent.ACTION_VIEW);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.setComponent(launchName);
                launchIntent.setData(uri);
                con.startActivity(launchIntent);
            }
		}

		return view;
	}


	/**
	 * Starts the same video launch as createModuleView's video branch, without changing the stored
	 * item or listener.
	 */
	public static void executeVideo(Context con) {
		Intent i = new Intent(con, MadboxVideoActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		con.startActivity(i);
	}

	/**
	 * Gives false for quiz, video, image, webview and reward, and true for installation, execution
	 * and landing. Because rst starts as true, any other or null type also gives true; for example
	 * "reward" gives false and "unknown" gives true.
	 */
	public static boolean isExecutePrev(String type) {
		boolean rst = true;

		if ("quiz".equals(type)) {
			rst = false;
		} else if ("video".equals(type)) {
			rst = false;
		} else if ("image".equals(type)) {
			rst = false;
		} else if ("webview".equals(type)) {
			rst = false;
		} else if ("reward".equals(type)) { 
			rst = false;
		} else if ("installation".equals(type)) {
			rst = true;
		} else if ("execution".equals(type)) {
			rst = true;
		} else if ("landing".equals(type)) {
			rst = true;
		}
		
		return rst;
	}
	
	/**
	 * Uses the same launch-or-install logic as the execution branch of createModuleView, but takes
	 * the activity directly.
	 */
	public static void executeApp(Context con, ModuleActivity activity) {
		
		if (AppUtils.isPackageInstalled(con, activity.getPackage_name())) {

			Intent i = con.getPackageManager().getLaunchIntentForPackage(activity.getPackage_name());
			
			if (i != null) {
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            con.startActivity(i);
	        }
		} else {
			
			//앱이 설치되어있지 않을 경우 설치페이지로 이동한다.
			installApp(con, activity);
		}
	}

	/**
	 * Opens the activity's URL with a generic VIEW intent. If no installed activity can handle the
	 * URI, startActivity throws ActivityNotFoundException.
	 */
	public static void installApp(Context con, ModuleActivity mActivity) {
		con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mActivity.getUrl())));
	}
	
	/**
	 * Does the same as createModuleView's landing branch for the given activity, without storing
	 * anything.
	 */
	public static void executeLanding(Context con, ModuleActivity activity) {
		
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		final PackageManager pm = con.getPackageManager();

        final Uri uri = Uri.parse(activity.getUrl());
        intent.setDataAndType(uri, "text/html");
        final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        // As in createModuleView, nothing is started without a match or a launch intent.
        if (apps.isEmpty())
            return;

        final ResolveInfo bestResolve = apps.get(0);
        final Intent launchIntent = pm.getLaunchIntentForPackage(bestResolve.activityInfo.packageName);
        final ComponentName launchName = new ComponentName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);

        if (launchIntent != null) {
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(launchName);
            launchIntent.setData(uri);
            con.startActivity(launchIntent);
        }
	}
	
	/**
	 * Shows a RewardSelectDialog sized to match its parent, with a transparent background and no
	 * dimming, so only the dialog's own content covers the screen.
	 */
	public static void executeReward(Context con, ArrayList<ModuleReward> moduleRewards, String uuid) {
		
		RewardSelectDialog dialog = new RewardSelectDialog(con, moduleRewards, uuid);
		
		// The size is edited on the window's parameters and written back through setAttributes
		// before show.
		WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
        lpWindow.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpWindow.height = ViewGroup.LayoutParams.MATCH_PARENT;
        
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(lpWindow);
        dialog.show();
	}

	/**
	 * Native overscroll counts as enabled for both the ALWAYS and IF_CONTENT_SCROLLS modes.
	 */
	static boolean isAndroidOverScrollEnabled(View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

	/**
	 * Uses a scroll range of 0, so any positive target position counts as footer overscroll.
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/**
	 * Uses a fuzzy threshold of 0 and DEFAULT_OVERSCROLL_SCALE.
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			int scrollRange, boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, DEFAULT_OVERSCROLL_SCALE, isTouchEvent);
	}

	/**
	 * fuzzyThreshold widens the band around each edge that counts as being at that edge.
	 * scaleFactor multiplies the distance passed to setHeaderScroll. Only non-touch overscroll,
	 * such as a fling, moves the header or footer; a touch event can only end an OVERSCROLLING
	 * state.
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {

		int delta;
		int oldScrollValue;
		int currentScrollValue;
		// Only the axis of the pull direction is used, and the other axis's delta is ignored.
		switch (view.getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				delta = deltaX;
				oldScrollValue = scrollX;
				currentScrollValue = view.getScrollX();
				break;
			case VERTICAL:
			default:
				delta = deltaY;
				oldScrollValue = scrollY;
				currentScrollValue = view.getScrollY();
				break;
		}

		// Nothing changes while a refresh runs or when pull-to-refresh overscroll is disabled.
		if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing()) {
			final PullMode mode = view.getMode();

			if (mode.permitsPullToRefresh() && !isTouchEvent && delta != 0) {
				// This is the position the scroll would reach. For example, delta -30 from scrollY
				// 10 gives -20, which is past the start edge when fuzzyThreshold is below 20.
				final int newScrollValue = (delta + oldScrollValue);

				if (newScrollValue < -fuzzyThreshold) {
					// Check the mode supports the overscroll direction, and
					// then move scroller
					if (mode.showHeaderLoadingLayout()) {
						// The state switches to OVERSCROLLING only while the view is not yet
						// offset, so later calls in the same overscroll only move it.
						if (0 == currentScrollValue) {
							view.setState(RefreshState.OVERSCROLLING);
						}
						// For example, current 0, new -20 and scale 1 give setHeaderScroll(-20).
						view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue)));
					}
				} else if (newScrollValue > scrollRange + fuzzyThreshold) {
					if (mode.showFooterLoadingLayout()) {
						if (0 == currentScrollValue) {
							view.setState(RefreshState.OVERSCROLLING);
						}
						// Subtracting scrollRange keeps only the part past the end. For example,
						// range 100, new 130 and current 0 give setHeaderScroll(30).
						view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue - scrollRange)));
					}
				} else if (Math.abs(newScrollValue) <= fuzzyThreshold
						|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
					// Means we've stopped overscrolling, so scroll back to 0
					view.setState(RefreshState.RESET);
				}
			}

			// Check to see if we have bounced back, and if so stop any current
			// scroll
			else if (isTouchEvent && RefreshState.OVERSCROLLING == view.getState()) {
				view.setState(RefreshState.RESET);
			}
		}
	}

	public static ModuleItem getItem() {
		return mItem;
	}

	public static ModuleListener getModuleListener() {
		return mModuleListener;
	}
}
