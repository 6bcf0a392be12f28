/*
 * Static helpers: a process-wide Context stored by setAppContext, a four-slot Typeface table,
 * click throttling, dialogs, and device and network checks. setAppContext must run before dpToPx,
 * the showMessageDialog overload without a Context, or showFullScreenCertification, because all
 * three read the stored context. For throttling, blockClicksBriefly clears inputEnabled, and
 * ClickEnabler sets it back a second later; isInputEnabled reports the flag. blockViewClicks does
 * the same for a single view through ViewClickRestorer.
 */
package com.welrotia.madbox.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.MypageDialog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.util.Enumeration;

public final class AppUtils {


	public static void setAppContext(Context appContext) {
		AppUtils.appContext = appContext;
	}

	private static Context appContext;

	/**
	 * Slots 0 to 3 match the values getTypefaceIndex returns for bold_madbox, medium_madbox,
	 * regular_madbox and boldsemi_madbox.
	 */
	private static final Typeface[] fonts = new Typeface[4];

	public static int dpToPx(Context ctx, double dp) {
		// Density comes from the stored appContext, not from ctx.
		float scale = appContext.getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
		return (int)(dp * scale + 0.5);
	}

	public static Typeface getTypeface(int resid) {
		// resid must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
		return fonts[resid];
	}

	public static String formatNumber(String number) {
		// A null, decimal, blank or out-of-int-range string throws NumberFormatException. The
		// default-locale NumberFormat adds grouping, so "1234567" becomes "1,234,567" in an
		// English locale.
		return NumberFormat.getInstance().format(Integer.parseInt(number));
	}

	/**
	 * 터치가 쓸들어 오지 않게 한다.
	 */
	static boolean inputEnabled = true;

	public static void blockClicksBriefly() {
		inputEnabled = false;
		// new Handler() binds to the calling thread's Looper, so the caller needs one. Each call
		// posts its own enabler, so a second call within the second is cut short when the first
		// enabler runs.
		new Handler().postDelayed(new ClickEnabler(), 1000);
	}

	public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener l) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// The dialog cannot be cancelled, so it closes only through the positive button; a null
		// listener just dismisses it.
		builder.setCancelable(false);
		builder.setPositiveButton("확인", l);
		builder.show();
	}

	public static void showMessageDialog(String message, DialogInterface.OnClickListener l) {
		// Same dialog as the overload above, but built on the stored appContext.
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("확인", l);
		builder.show();
	}


	public static void showFullScreenCertification(int tid, String code, String coupon) {
		CertificationDialog dialog = new CertificationDialog(appContext,0,code,coupon);
		// Window attributes are changed before show(), so the dialog opens filling its parent in
		// both directions.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	public static void showCertificationDialog(Context context, int tid, String code, String coupon) {
		// Same full-screen setup as showFullScreenCertification, but built on the caller's
		// context.
		CertificationDialog dialog = new CertificationDialog(context, 0,code,coupon);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	public static void showMyPageDialog(Context context, int tid) {
		// Same full-screen setup, for a MypageDialog built with the given tid.
		MypageDialog dialog = new MypageDialog(context, tid);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	public static void blockViewClicks(View view) {
		// This is the per-view form of blockClicksBriefly: the view takes no clicks until
		// ViewClickRestorer runs a second later on this thread's Looper.
		view.setClickable(false);
		new Handler().postDelayed(new ViewClickRestorer(view), 1000);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean installed;

		try {
			// The name is trimmed before lookup, and a null packageName throws
			// NullPointerException here. An unknown package throws NameNotFoundException, which
			// the catch maps to false.
			context.getPackageManager().getPackageInfo(packageName.trim(), PackageManager.GET_ACTIVITIES);
			installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	public static int getTypefaceIndex(String fontpath) {
		// Substring checks, so any path works. For example, "fonts/regular_madbox.ttf" gives 2,
		// and a string matching none of the four gives 1. A null fontpath throws
		// NullPointerException.
		if (fontpath.contains("bold_madbox")) {
			return 0;
		}
		else if (fontpath.contains("medium_madbox")) {
			return 1;
		}
		else if (fontpath.contains("regular_madbox")) {
			return 2;
		}
		else if (fontpath.contains("boldsemi_madbox")) {
			return 3;
		}

		return 1;	// default (medium)
	}

	public static boolean isInputEnabled() {
		return inputEnabled;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only mobile and Wi-Fi are checked, so other transports report false.
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// either network type may be missing on the device
		return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
	}

	/**
	 * Returns the first non-loopback address in enumeration order, which can be IPv4 or IPv6. If
	 * none is found or enumeration throws, it logs any error and returns null.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();

					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		}
		catch (Exception e) {
			Logger.logError("IP Address", e.toString());
		}

		return null;
	}

	public static boolean isSimAbsent(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_ABSENT counts, so states such as unknown or locked return false.
		return telMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
	}
}
