/*
 * Does nothing on click; the AlertDialog closes itself after the button is pressed.
 */
package com.welrotia.madbox.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	DialogCancelListener(RewardSelectDialog dialog) {
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
