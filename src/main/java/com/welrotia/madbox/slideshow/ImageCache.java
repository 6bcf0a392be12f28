/*
 * Process-wide holder of slideshow images. The URL list and a parallel bitmap array are set from
 * outside, and getBitmap fills each slot lazily from the query's cache and then keeps it.
 */
package com.welrotia.madbox.slideshow;

import android.content.Context;
import android.graphics.Bitmap;

import com.androidquery.AQuery;

import java.util.ArrayList;

final class ImageCache {
	private static ImageCache instance;
	
	Bitmap[] bitmaps = null;
	ArrayList<String> imageUrls = new ArrayList<String>();
	
	AQuery query;

	/** Singleton */
	private ImageCache(Context context) {
		query = new AQuery(context);
	}

	public static ImageCache getInstance(Context context) {
		if (instance != null) {
			return instance;
		}
		
		// Creation is double-checked under a lock on the controller class. Only the first caller's
		// context is kept, and later contexts are ignored.
		synchronized(SlideshowController.class) {
			if (instance == null) {
				instance = new ImageCache(context);
			}
		}
		
		return instance;
	}
	
	public final Bitmap getBitmap(int index) {
		if (bitmaps != null) {
			Bitmap bitmap = bitmaps[index];
			// A slot stays null until the cache holds that URL, so it is retried on each call.
			if (bitmap == null) {
				bitmap = query.getCachedImage(imageUrls.get(index));
				bitmaps[index] = bitmap;
			}
			return bitmap;
		}
		return null;
	}
}
