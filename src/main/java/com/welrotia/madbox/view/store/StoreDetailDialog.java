/*
 * Full-screen dialog that shows one store item and drives its purchase. The constructor requests
 * the item detail, which DetailListener renders. The purchase button refreshes init data through
 * InitListener, which opens the confirmation. PasswordCheckListener then routes to password entry
 * or setup, and PurchaseListener handles the purchase reply. The package-private fields are the
 * state these listener classes read and write directly.
 */
package com.welrotia.madbox.view.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

public final class StoreDetailDialog extends Dialog {
	/**
	 * Keeps the loaded detail response; InitListener reads its product rather than requesting the
	 * detail again.
	 */
	GeneralJson<StoreDetailProd> detailJson;
	private DataCallback<StoreDetailProd> detailListener = new DetailListener(this);
	DataCallback<StoreDetailProd> purchaseListener = new PurchaseListener(this);
	DataCallback<InitProd> initListener = new InitListener(this);
	String logTag = "StoreDetailDialog";

	private RelativeLayout detailLayout;
	AQuery aq;
	private Button closeButton;
	Button callButton;

	/**
	 * Copied in by InitListener; purchase requests take goods_id and token from it, so it must be
	 * set before any purchase.
	 */
	StoreDetailResult storeDetail;
	/**
	 * Set only by showPasswordInput, so it stays null on the no-password path; the listeners
	 * null-check it.
	 */
	AlertDialog passwordDialog;
	EditText passwordEdit;
	GeneralJson<StoreDetailProd> purchaseJson;
	int currentPoint = 0;
	/**
	 * Password attempts since the last purchase button tap; five or more shows the error dialog.
	 */
	int purchaseFailCount = 0;

	public StoreDetailDialog(Context context, String itemId) {
		super(context, R.style.dialog_style);
		// Must precede setContentView, because window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		setContentView(R.layout.dialog_store_detail_madbox);

		detailJson = new GeneralJson<StoreDetailProd>(context);
		purchaseJson = new GeneralJson<StoreDetailProd>(context);

		HashMap<String, String> param = new HashMap<String, String>();
		Logger.logDebug(logTag, itemId);
		param.put("goods_id", itemId);
		// The response fills views through aq, which is assigned below.
		detailJson.requestData(detailListener,
				"/ko/api/store/detail_item", param,
				StoreDetailProd.class);

		closeButton = (Button) findViewById(R.id.close_button);
		callButton = (Button) findViewById(R.id.call_button);
		detailLayout = (RelativeLayout) findViewById(R.id.detail_store_layout);

		// AQuery is rooted at the detail layout, so every id the listeners look up must lie inside
		// it.
		aq = new AQuery(detailLayout);

		closeButton.setOnClickListener(new CloseClickListener(this));
		callButton.setOnClickListener(new CallClickListener(this));

	}

	protected final Dialog createPurchaseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("상품 구매");
		builder.setMessage("상품을 구매하시겠습니까?");
		// Cancel is on the positive button and confirm on the negative; PasswordCheckListener
		// continues the purchase.
		builder.setPositiveButton("취소", new CancelClickListener(this));
		builder.setNegativeButton("확인", new PasswordCheckListener(this));

		return builder.create();
	}

	@SuppressLint("NewApi")
	protected final Dialog createPasswordSetupDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("비밀번호 설정");
		builder.setMessage("스토어 비밀번호를 설정하면 타인에 의한 부정사용을 예방할 수 있습니다. "
				+ "스토어 비밀번호를 설정하시겠습니까? "
				+ "(스토어 비밀번호는 마이페이지에서 설정이 가능합니다.)");
		builder.setPositiveButton("다음에 설정하기", new NoPasswordPurchaseListener(
				this));
		builder.setNegativeButton("비밀번호 설정", new SetupPasswordListener(this));

		return builder.create();
	}

	@SuppressLint("InflateParams")
	protected final void showPasswordInput() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("비밀번호 입력");
		builder.setMessage("스토어 비밀번호를 입력하세요.");
		// A null listener lets cancel simply close the dialog.
		builder.setPositiveButton("취소", null);
		builder.setNegativeButton("확인", null);

		passwordDialog = builder.create();
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.password_input_view_madbox,
				null);
		passwordEdit = (EditText) view
				.findViewById(R.id.pasword_edit);
		passwordDialog.setView(view);
		passwordDialog.show();

		// getButton returns the button only after show. Replacing its listener keeps the dialog
		// open after a confirm tap, so a wrong password can be retried.
		Button posButton = passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		posButton.setOnClickListener(new PasswordConfirmListener(this));
	}

	protected final Dialog createPasswordErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("비밀번호 입력 오류");
		builder.setMessage("스토어 비밀번호가 연속 5회 틀렸습니다."
				+ " 상품 구매가 일시적으로 제한됩니다."
				+ " 스토어 비밀번호를 초기화 하신 후 구매하세요.");
		builder.setPositiveButton("확인", new ErrorConfirmListener(this));

		return builder.create();
	}

}
