/*
 * Plays a video inside a YouTube player host activity, using a Video view built from
 * OverscrollHelper's static item and module listener. The back key is swallowed. Leaving through a
 * user-initiated navigation, such as Home, finishes the activity.
 */
package com.welrotia.madbox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.view.module.Video;
import com.welrotia.madbox.pulltorefresh.library.OverscrollHelper;
import com.google.android.youtube.player.YouTubeBaseActivity;

public class MadboxVideoActivity extends YouTubeBaseActivity {
	private static String logTag = "MadboxVideoActivity";

	private RelativeLayout videoLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_madbox);
		
		videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		// OverscrollHelper.mItem and OverscrollHelper.mModuleListener must be set before this activity starts, since only these
		// static fields supply the video.
		videoLayout.addView(new Video(this, OverscrollHelper.mItem, OverscrollHelper.mModuleListener));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean bDontCaptureInputKey = false;	

		Logger.logDebug(logTag, "key Code : "+keyCode);
		switch (keyCode) {
		// Back is consumed and never reaches super, so it cannot close this screen.
		case KeyEvent.KEYCODE_BACK:
			bDontCaptureInputKey = true;
			break;
		default:
			break;
		}
		if (bDontCaptureInputKey) {
			return true;
		}
		else {
			return super.onKeyUp(keyCode, event);
		}			
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A fixed entry keeps the saved bundle non-empty.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		Logger.logDebug(logTag, "onUserInteraction");

		// Finishing here means returning to the app does not bring this video screen back.
		finish();
	}	
}
