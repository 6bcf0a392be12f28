/*
 * Shows one image from the module's activity URL with a progress bar, keeping the next button
 * hidden and unclickable until the image load callback reveals it. The button's click handler is
 * attached at once, so only its visibility and clickability hold it back.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.ModuleActivity;
import com.welrotia.madbox.item.ModuleItem;

public class Image extends ModuleBasicView {

	public Image(Context context) {
		super(context);
		initView();
	}

	public Image(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();

	}

	public Image(Context context, ModuleItem item, ModuleListener l) {
		super(context, item, l);
		initView();

	}

	private void initView() {

		final LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.image_view_madbox, this, true);
		this.setTag("image");

		AQuery aq = new AQuery(this);

	
		// Without an activity nothing is loaded, so the callback never runs and the next button
		// stays hidden; the load turns off both the memory and file caches.
		ModuleActivity ma = moduleItem.getActivity();

		// the next button is shown once the image has finished loading
		if (ma != null)
			aq.id(R.id.image_view).progress(R.id.progressbar).image(
					ma.getUrl(), false, false, 0, 0, new ImageLoadCallback(this, aq));

		aq.id(R.id.next_button).clickable(false).clicked(new NextClickListener(this))
				.invisible();

	}

}
