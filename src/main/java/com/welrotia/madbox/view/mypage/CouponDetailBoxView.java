/*
 * Shows a single coupon. The four-argument constructor inflates its own layout, requests
 * "/ko/api/my/coupon_item" with the coupon id and wires the use button. updateCoupon shows the
 * progress bar and posts either the used or the delete flag to "/ko/api/my/update_coupon", and
 * prodListener receives the answer. buildConfirmDialog builds the dialog that passes its type on
 * to CouponDeleteConfirmListener. createQrBitmap turns a string into a black-and-white bitmap
 * through ZXing's MultiFormatWriter.
 */
package com.welrotia.madbox.view.mypage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponDetailProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class CouponDetailBoxView extends MypageBaseView {

	String couponId;
	String useFlag;
	CouponDetailProd detail;
	ProgressBar progressBar;
	AQuery query;
	private DataCallback<CouponDetailProd> detailListener = new CouponDetailLoadCallback(this); 
	DataCallback<Prod> prodListener = new CouponUseCallback(this);
	/**
	 * Set only by the four-argument constructor; the XML constructors leave it null.
	 */
	public CouponBoxRefresher reloadListener;
	
	public CouponDetailBoxView(Context context) {
		super(context);
	}

	public CouponDetailBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponDetailBoxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Only this constructor inflates the layout and starts the detail request. useFlag must be
	 * non-null, or the equals call below throws.
	 */
	public CouponDetailBoxView(Context context, String couponId, String useFlag, CouponBoxRefresher reloadListener){
		super(context);
		this.couponId = couponId;
		this.useFlag = useFlag;
		setReLoadListener(reloadListener);
		
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.couponbox_detail_view_madbox, this, true);
		
		progressBar = (ProgressBar)findViewById(R.id.coupon_progressbar);
		findViewById(R.id.coupon_detail_image);
		Button useButton = (Button)findViewById(R.id.use_button);
		// Only a useFlag of exactly "y" swaps the use button's background; any other value keeps
		// the layout default.
		if(this.useFlag.equals("y")){
			useButton.setBackgroundResource(R.drawable.join_button04_madbox);
		}
		// getRootView returns this view itself while it has no parent, so lookups then search only
		// this view's own tree.
		query = new AQuery(getRootView());

		GeneralJson<CouponDetailProd> couponJson = new GeneralJson<CouponDetailProd>(getContext());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("coupon_id", couponId);
		couponJson.requestData(detailListener, "/ko/api/my/coupon_item", params,
				CouponDetailProd.class);
		
		query.id(R.id.use_button).clicked(new CouponUseClickListener(this));
	}
	
	public void setReLoadListener(CouponBoxRefresher reloadListener){
		this.reloadListener = reloadListener;
	}
	
	static Bitmap createQrBitmap(String contents, BarcodeFormat barcodeType, int qrcode_width, int qrcode_height) throws WriterException {

		Bitmap bitmap = null;
		
		// Null contents give a null bitmap without touching the writer.
		if(contents != null){
			String contentsToEncode = contents; 
			Map<EncodeHintType, Object> hints = null; 
			// hints stays null when every char fits in 0xFF, so the writer uses its default
			// character set.
			String encoding = guessAppropriateEncoding(contentsToEncode);
			if (encoding != null) {
				hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, encoding);
			}
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix result;
			// An IllegalArgumentException from encode ends the method with a null bitmap; a
			// WriterException still propagates to the caller.
			try {
				result = writer.encode(contentsToEncode, barcodeType, qrcode_width, qrcode_height, hints);
			} catch (IllegalArgumentException iae) {
				// Unsupported format 
				return bitmap;
			}
			int width = result.getWidth();
			int height = result.getHeight();
			// Row-major layout: pixel (x, y) is stored at y * width + x, so with a width of 200
			// the point (3, 2) is index 403.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE; 
				}
			}

			// ARGB_8888 takes four bytes per pixel, so a 200 by 200 code needs about 160 KB.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		return bitmap;
	}		
	
	private static String guessAppropriateEncoding(CharSequence contents) {
		for (int i = 0; i < contents.length(); i++) {
			// Returns "UTF-8" at the first char above 0xFF; an empty or all-Latin-1 string returns
			// null.
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}

	/**
	 * 쿠폰 상태 변경 요청. type 0: 사용 처리, 1: 삭제.
	 */
	static void updateCoupon(CouponDetailBoxView view, int type) {
		// The progress bar is shown here, and nothing in this method hides it again.
		view.progressBar.setVisibility(VISIBLE);
		GeneralJson<Prod> prodJson = new GeneralJson<Prod>(view.getContext());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("coupon_id", view.couponId);
		// A type of 0 adds used=y and 1 adds delete=y; any other value sends only coupon_id.
		if (type == 0) {
			params.put("used", "y");
		}
		if (type == 1) {
			params.put("delete", "y");
		}
		prodJson.requestData(view.prodListener, "/ko/api/my/update_coupon", params, Prod.class);
	}
	
	protected final Dialog buildConfirmDialog(String message, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(message);
		// The positive slot carries DialogEmptyClickListener and the negative slot carries
		// CouponDeleteConfirmListener with the type, so the confirming action sits on the negative
		// button.
		builder.setPositiveButton("취소", new DialogEmptyClickListener(this));
		builder.setNegativeButton("확인", new CouponDeleteConfirmListener(this, type));
		return builder.create();
	}
	
}
