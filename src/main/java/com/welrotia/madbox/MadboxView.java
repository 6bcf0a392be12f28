/*
 * Custom image view that serves as the SDK's entry button. It registers with the shared
 * MadboxController, runs a slideshow animation, and opens MadboxActivity when a tap lands on an
 * opaque pixel of its image. madboxInit stores the app version and key in the header data, starts
 * controller init and requests animation timings; the timings come back through AnimationCallback
 * into initAnimation. Init state is read from the controller's static getInitState, where 0 means
 * ready. The SlideshowController is created when the view is attached or inflated, and released
 * and set to null when it is detached.
 */
package com.welrotia.madbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.callback.BitmapAjaxCallback;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.AnimationProd;
import com.welrotia.madbox.item.AnimationResult;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.ManagerListener;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.slideshow.SlideshowController;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.ServerConfig;

public class MadboxView extends ImageView {
	/**
	 * Shared controller singleton, set in every constructor. It is package-visible so that
	 * MadboxEventListener can call notifyInitEvent on it.
	 */
	MadboxController sdkManager;

	/**
	 * Created lazily in init and set back to null in onDetachedFromWindow. initAnimation and
	 * onWindowVisibilityChanged check it for null before using it.
	 */
	private SlideshowController animationController = null;

	public MadboxView(Context context) {
		super(context);
		initManage();
	}

	public MadboxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initManage();
	}

	@SuppressLint("NewApi")
	public MadboxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initManage();
	}

	/**
	 * Maps init state to a toast message. State 1 gives the in-progress text, 2 the
	 * failed-and-retrying text, and -1 the call-init text; any other state, such as 0, yields an
	 * empty string.
	 */
	private String errorString() {
		String errorStr = "";
		if (getInitState() == 1)
			errorStr = "초기화 중입니다.";
		else if (getInitState() == 2) {
			errorStr = "초기화 실패. 다시 초기화 합니다.";
		} else if (getInitState() == -1)
			errorStr = "초기화 함수를 호출해 주세요!";
		return errorStr;
	}

	private int getInitState() {
		// The instance returned here is discarded. The state itself is read from the static
		// getInitState.
		MadboxController.getInstance();
		return MadboxController.getInitState();
	}

	@SuppressLint("NewApi")
	private void init() {
		this.setBackgroundResource(R.drawable.icon_background_madbox);
		
		// This guard matters because init runs from both onFinishInflate and onAttachedToWindow;
		// without it a second slideshow controller would be created. The background is set on
		// every call.
		if (this.animationController == null) {
			this.animationController = new SlideshowController(getContext());
			this.animationController.setView(this);
			// Starts the slideshow at once only when init state is 0. Otherwise initAnimation or a
			// later visibility change starts it.
			if (isInit())
				this.animationController.start();
		}
	}

	/**
	 * Applies server timings to the slideshow and starts it. Times arrive as strings of whole
	 * seconds and are scaled to milliseconds; for example init "5", delay "30" and pivot "2" give
	 * 5000, 30000 and 2000. Does nothing when there is no controller, as after detach.
	 */
	final void initAnimation(AnimationProd anim) {
		if (this.animationController != null) {

			// A null animation, or any result code other than "0000", takes the default branch.
			if (anim != null && "0000".equals(anim.getResult_code())) {
				AnimationResult ar = anim.getResult_set();

				// The multiplication by 1000 is done in int arithmetic, and the product is then
				// widened to long.
				long init = (Integer.valueOf(ar.getInit_time()) * 1000);
				long delay = (Integer.valueOf(ar.getDelay_time()) * 1000);
				long fadein = (Integer.valueOf(ar.getPivot_time()) * 1000);
				this.animationController.setIntervals(init, delay, fadein);
				this.animationController.setResult(ar);
			} else {
				// Default timings are 20 s init, 60 s delay and 3 s fade-in. They are used after a
				// failed request or a non-"0000" code.
				this.animationController.setIntervals(20 * 1000, 60 * 1000, 3 * 1000);
			}
			// Starts the slideshow in both branches, whatever the current init state.
			this.animationController.start();
		}
	}

	/**
	 * Field initializers run before the constructor body, so sdkStateListener already exists when
	 * it is registered here.
	 */
	private void initManage() {
		sdkManager = MadboxController.getInstance();
		sdkManager.addListener(this.sdkStateListener);
	}

	/**
	 * Hit test. It is true only when (x, y) lies strictly inside the view and the image, scaled to
	 * the view size, has a nonzero ARGB pixel there. An all-zero pixel, a missing drawable, or a
	 * touch on the edge at 0 counts as a miss.
	 */
	private boolean isImageClick(int x, int y, int vWidth, int vHeight) {
		if (x > 0 && vWidth > x && vHeight > y && y > 0) {
			Drawable d = this.getDrawable();
			if (d != null) {
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				// Scaling the bitmap to the view size makes touch coordinates in view pixels line
				// up with bitmap pixels. A new scaled bitmap is made on every call.
				Bitmap bitmap_o = Bitmap.createScaledBitmap(bitmap, vWidth, vHeight, true);
				try {
					// Get the touched color
					int pixel = bitmap_o.getPixel(x, y);
					return pixel != 0;

				} catch (Exception e) {
					// If getPixel throws, the scaled bitmap is recycled and the touch counts as a
					// miss.
					bitmap_o.recycle();
					return false;
				}
			}
		}
		return false;
	}

	private boolean isInit() {
		return getInitState() == 0;
	}

	@Override
	protected void onAttachedToWindow() {
		Logger.logError("","onAttachedToWindow");
		super.onAttachedToWindow();
		init();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releasing the controller and setting it to null lets a later attach build a fresh one
		// through init. The listener added in initManage is removed and the BitmapAjaxCallback
		// cache is cleared.
		this.animationController.release();
		this.animationController = null;
		
		MadboxController.getInstance().removeListener(this.sdkStateListener);
		BitmapAjaxCallback.clearCache();
	}

	@Override
	protected void onFinishInflate() {
		Logger.logError("","onFinishInflate");
		super.onFinishInflate();
		init();
	}
	
	/**
	 * For a down event it returns the hit test result, so the rest of the gesture reaches this
	 * view only if the down touch landed on an opaque pixel. An up event on an opaque pixel runs
	 * the action and returns false. All other events go to ImageView.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// only touches on non-transparent pixels of the image count
			res = isImageClick((int) event.getX(), (int) event.getY(), this.getWidth(), this.getHeight());
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& isImageClick((int) event.getX(), (int) event.getY(), this.getWidth(), this.getHeight())) {
			// When ready, it reports the click, notifies the controller, and opens MadboxActivity
			// with REORDER_TO_FRONT and a slide-up transition. The context must be an Activity for
			// the transition cast to work.
			if (isInit()) {
				requestInitClick();
				sdkManager.notifyAdViewEvent();

				Intent intent = new Intent(getContext(), MadboxActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				getContext().startActivity(intent);
				((Activity) getContext()).overridePendingTransition(R.anim.slide_up_activity_madbox,
						R.anim.slide_out_to_bottom_madbox);
			} else {
				// When not ready, it shows the network message, or else the SIM message, or else
				// the state message. init is retried only in that last case.
				if (!AppUtils.isNetworkConnected(getContext()))
					Toast.makeText(getContext(), "네트워크상태를 확인해 주세요.", Toast.LENGTH_SHORT).show();
				else {
					if (AppUtils.isSimAbsent(getContext()))
						Toast.makeText(getContext(), "초기화 실패. USIM이 없습니다.", Toast.LENGTH_SHORT).show();
					else {
						Toast.makeText(getContext(), errorString(), Toast.LENGTH_SHORT).show();
						MadboxController.getInstance().loadInit(getContext());
					}
				}
			}
			res = false;
		} else {
			res = super.onTouchEvent(event);
		}
		return res;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Visibility changes pause and resume the slideshow. It resumes only when the controller
		// exists and init state is 0.
		if (visibility == View.VISIBLE) {
			if(animationController!=null){
				if (isInit()) {
					animationController.start();
				}
			}
		} else {
			if(animationController!=null)
				animationController.stop();
		}
	}

	/**
	 * Public entry point. isDebug switches ServerConfig to the staging server first. The body runs
	 * only when the state is neither 0 nor 1, so calls made while ready or while initializing are
	 * ignored; states -1 and 2 go ahead. The version and key are set on the header data before
	 * loadInit and requestAnimation are issued.
	 */
	public void madboxInit(final String apiKey, final String version, boolean isDebug) {
		if (isDebug) {
			ServerConfig.useStagingServer();
		}

		if (getInitState() != 0 && getInitState() != 1) {
			Logger.logDebug("MadboxView", "madboxInit {");
			HttpHeaderData hd = MadboxController.getInstance().getOrCreateHeaderData(this.getContext());
			hd.setAppVersion(version);
			hd.setMediaCD(apiKey);
			MadboxController.getInstance().loadInit(getContext());
			requestAnimation();
			Logger.logDebug("MadboxView", "madboxInit }");
		}
	}

	final private DataCallback<AnimationProd> animationCallback = new AnimationCallback(this);

	final private ManagerListener sdkStateListener = new MadboxEventListener(this);

	public void initTestRewardData() {
	}

	public void requestAnimation() {
		GeneralJson<AnimationProd> gj = new GeneralJson<>(getContext());
		// The response goes to animationCallback, which hands it to initAnimation.
		gj.requestData(animationCallback, "/ko/api/init/animation", AnimationProd.class);
	}

	public void requestInitClick() {
		GeneralJson<Prod> gj = new GeneralJson<>(this.getContext());
		// No callback is passed, so nothing here reacts to the response.
		gj.requestData(null, "/ko/api/init/click", Prod.class);
	}
}
