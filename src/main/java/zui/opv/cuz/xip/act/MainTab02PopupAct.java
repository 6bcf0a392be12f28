/*
 * Shows a popup for one list item passed as a JSON string in the intent extra, letting the user
 * stream a preview from its download address, save it to a favorites store, or close. onResume
 * parses the item, wires the buttons and sets the static Constant.popupFuncAct reference, which
 * the close and dialog handlers use to finish the screen; onPause clears it and releases any
 * preview. The preview button cycles through three states. Starting it spawns a thread that
 * creates the MediaPlayer while a UI-thread Handler shows and dismisses a loading dialog, then
 * binds the seek bar to the player's position.
 */
package zui.opv.cuz.xip.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;

public class MainTab02PopupAct extends Activity {
	String TAG = "PopupFuncAct";
	AdInfo adInfo = null;
	AdView adView = null;
	Context ctx = null;
	JSONObject g_jsonData = null;
	Button btnPreview = null;
	SeekBar skPrelisten = null;
	MediaPlayer mp = null;
	Button btnPrelisten = null;
	/**
	 * True from the moment a preview starts until releasePlayer runs; onPause and the load handler
	 * both test it to learn whether the preview is still wanted.
	 */
	boolean bInitPass = false;
	Thread tMusicPlay;
	Handler hMusicPlay;
	ProgressDialog pd;
	/**
	 * Reset to INIT by every onButtonEvent call, so each resume starts the button cycle over.
	 */
	PLAY_STATE playState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_tab02_popup);

		setInitialAdmixer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set here and cleared in onPause, so the static reference points at this screen only
		// while it is in the foreground.
		Constant.popupFuncAct = this;
		ctx = this;

		// All three run again on every resume, so the item is reparsed and the listeners are
		// rebound each time.
		onAdBottomView();
		onDisplayInfo();
		onButtonEvent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Constant.popupFuncAct = null;
		// Only a started preview is released; both the seek bar and the preview button exist by
		// then, because initPlayer runs from that button's listener.
		if (bInitPass) releasePlayer();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private enum PLAY_STATE { INIT, PLAY, PAUSE };

	private void initPlayer() {
		bInitPass = true;

		skPrelisten = (SeekBar) findViewById(R.id.sbPrelisten);

		tMusicPlay = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String strMusicUri = g_jsonData.get(Constant.LIST_ITEM_PROP_DOWNLOAD_URL).toString();
					Uri uMusic = Uri.parse(strMusicUri);

					Log.i("debug", strMusicUri);
					// The loading dialog is requested before MediaPlayer.create, which blocks
					// until the source is prepared. Message 1 then dismisses it and starts
					// playback on the UI thread, after the dialog has been shown.
					hMusicPlay.sendEmptyMessage(0);
					mp = MediaPlayer.create(ctx, uMusic);
					hMusicPlay.sendEmptyMessage(1);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Created on the UI thread before the loader thread starts, so the thread never sees a
		// null handler. Both messages are handled in order on the UI thread: 0 shows the seek bar
		// and spinner, 1 finishes the load.
		hMusicPlay = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					pd.cancel();
					if (mp == null) {
						// create gives null when the address cannot be opened. The button
						// offers the preview again.
						releasePlayer();
						playState = PLAY_STATE.INIT;
					} else if (!bInitPass) {
						// The screen was left while the player loaded, and onPause released
						// the preview.
						mp.release();
					} else {
						initListener();
						mp.start();
					}
					return;
				}
				skPrelisten.setVisibility(View.VISIBLE);
				pd = new ProgressDialog(ctx);
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.setMessage("PlayerLoading");
				pd.show();
			}
		};

		tMusicPlay.start();
	}

	/**
	 * Returns the preview to its idle look, with the seek bar hidden and zeroed and the button
	 * label reset. It also clears bInitPass, so a load result that arrives later is discarded.
	 */
	private void releasePlayer() {
		// The player is null while it is still loading, or when it could not be created.
		if (mp != null) mp.release();
		skPrelisten.setVisibility(View.GONE);
		skPrelisten.setProgress(0);
		btnPrelisten.setText("미리 듣기");
		bInitPass = false;
	}

	private void initListener() {
		// MediaPlayer durations are in milliseconds, so the bar's range and its progress share
		// that unit; for a 180-second track the max is 180000.
		skPrelisten.setMax(mp.getDuration());

		//SeekBar Listener
		skPrelisten.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks only once the drag ends, using the bar's millisecond value.
				mp.seekTo(seekBar.getProgress());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
		});

		//Media Listener
		mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// The position is refreshed only when buffering updates arrive, not on a timer.
				skPrelisten.setProgress(mp.getCurrentPosition());
			}
		});
	}

	private void onButtonEvent() {
		Button btnBasket = (Button) findViewById(R.id.btnBasket);
		btnPrelisten = (Button) findViewById(R.id.btnPrelisten);
		playState = PLAY_STATE.INIT;

		//미리듣기 버튼
		btnPrelisten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// INIT starts a load and moves straight to PLAY before the player exists; PLAY
				// pauses and PAUSE resumes.
				if (playState == PLAY_STATE.INIT) {
					initPlayer();
					playState = PLAY_STATE.PLAY;
					btnPrelisten.setText("일시 정지");
				}
				else if (playState == PLAY_STATE.PLAY && mp != null) {
					// A tap while the player is still being created does nothing.
					mp.pause();
					playState = PLAY_STATE.PAUSE;
					btnPrelisten.setText("이어 듣기");
				}
				else if (playState == PLAY_STATE.PAUSE) {
					mp.start();
					playState = PLAY_STATE.PLAY;
					btnPrelisten.setText("일시 정지");
				}
			}
		});

		btnBasket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Favorites are keyed by download address, so an item that is already saved is
					// found by that key, and the screen closes after the notice.
					if (Constant.favoriteObj.has(g_jsonData.get(Constant.LIST_ITEM_PROP_DOWNLOAD_URL).toString()))
					{
						DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Constant.popupFuncAct.finish();
								dialog.dismiss();
							}
						};
						onAlertCloseYn("확인", "이미 포함되어 있습니다.", neutralListener);
					}
					else if (g_jsonData.has(Constant.LIST_ITEM_PROP_DOWNLOAD_URL)) {
						// Only the title, artist and address are copied into the new entry.
						String strTitle = g_jsonData.get(Constant.LIST_ITEM_PROP_TITLE).toString();
						String strArtist = g_jsonData.get(Constant.LIST_ITEM_PROP_ARTIST).toString();
						String strDownloadUrl = g_jsonData.get(Constant.LIST_ITEM_PROP_DOWNLOAD_URL).toString();

						JSONObject jsonDownObj = new JSONObject();
						jsonDownObj.put(Constant.LIST_ITEM_PROP_TITLE, strTitle);
						jsonDownObj.put(Constant.LIST_ITEM_PROP_ARTIST, strArtist);
						jsonDownObj.put(Constant.LIST_ITEM_PROP_DOWNLOAD_URL, strDownloadUrl);
						Constant.favoriteObj.put(strDownloadUrl, jsonDownObj);

						// The whole favorites object is written back to preferences as one JSON
						// string each time an item is added.
						StringUtil.setPropertyValue(ctx, Constant.STR_PREF_PROP_FAVORITE_DATA, Constant.favoriteObj.toString());

						//다운로드 가방 전송
						DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Constant.popupFuncAct.finish();
							}
						};
						onAlertCloseYn("확인", "처리되었습니다.", neutralListener);
					}
				}
				catch (Exception e) {
					// Any failure, including a missing key in the item, is sent as an error report
					// instead of being shown to the user.
					String message = Constant.getStrStackTraceData(e);
					ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", getPackageName());
					Constant.sendErrReportAsync(ctx, errBean);
				}
			}
		});

		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constant.popupFuncAct.finish();
			}
		});
	}

	/**
	 * Runs once from onCreate. The ad info is built only when a key is defined, and onAdBottomView
	 * hands it to the view on every resume.
	 */
	private void setInitialAdmixer() {
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob", "123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("cauly", "123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("tad", "123456");

		if (Constant.ADMIXER_KEY != null) {
			if (adInfo == null) adInfo = new AdInfo(Constant.ADMIXER_KEY);
			adInfo.setRTBVerticalAlign(AdInfo.RTBVerticalAlign.Center);
			adInfo.setDefaultAdTime(0);
			adInfo.setMaxRetryCountInSlot(-1);
		}
	}

	private void onDisplayInfo() {
		try {
			String strExtra = getIntent().getStringExtra("extra");
			// A missing or malformed extra string, or a missing title or artist, throws here and
			// is reported, leaving the labels unset.
			g_jsonData = new JSONObject(strExtra);
			String strTitle = g_jsonData.get(Constant.LIST_ITEM_PROP_TITLE).toString();
			String strArtist = g_jsonData.get(Constant.LIST_ITEM_PROP_ARTIST).toString();

			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(strTitle);
			TextView tvArtist = (TextView) findViewById(R.id.tvArtist);
			tvArtist.setText(strArtist);
		}
		catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", getPackageName());
			Constant.sendErrReportAsync(this, errBean);
		}
	}

	private void onAdBottomView() {
		// The view and its listener are bound only on the first call; later calls, including
		// retries, just reapply the ad info.
		if (adView == null) {
			adView = (AdView) findViewById(R.id.ad_view);
			adView.setAdViewListener(new AdViewListener() {
				@Override
				public void onReceivedAd(String s, AdView adView) { }

				@Override
				public void onFailedToReceiveAd(int i, String s, AdView adView) {
					// A failed load retries by rerunning this method, which reapplies the ad info.
					onAdBottomView();
				}

				@Override
				public void onClickedAd(String s, AdView adView) {

				}
			});
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adView.setDefaultAdImage(BitmapFactory.decodeResource(getResources(), R.drawable.banner_bottom));
				}
			});
		}

		adView.setAdInfo(adInfo, this);
		Logger.setLogLevel(Logger.LogLevel.Verbose);
	}

	/**
	 * Shows a one-button dialog whose caller-supplied listener decides what pressing it does; both
	 * callers here close the screen.
	 */
	public void onAlertCloseYn(String strTitle, String strMessage, DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(strTitle);
		builder.setMessage(strMessage);

		builder.setNeutralButton("확인", neutralListener);
		builder.show();
	}
}
