/*
 * A search box with a recommended-keyword list, which wires the field, the cancel button and the
 * list to helper listeners that share its package-private fields. After inflation it focuses the
 * field and shows the keyboard after 100 ms. Picking a suggestion sets keywordSelected and typing
 * clears it, and that flag decides how Done or cancel report the search. The listener is static,
 * so all instances share the last one set, and it is told when the view attaches and detaches.
 */
package com.welrotia.madbox.view.search;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponKeywordListItem;
import com.welrotia.madbox.manager.MadboxController;

public class RecommandView extends RelativeLayout {

	private ListView keywordListView;
	KeywordListAdapter keywordAdapter;
	EditText searchEditText;
	InputMethodManager inputMethodManager;
	private TextView cancelButton;
	RelativeLayout recommandLayout;
	/**
	 * True only while the field holds an untouched picked suggestion; KeywordItemClickListener
	 * sets it and KeywordTextWatcher clears it.
	 */
	boolean keywordSelected = false;
	/**
	 * Starts as an empty item; its id is read only when keywordSelected is true.
	 */
	CouponKeywordListItem selectedKeyword = new CouponKeywordListItem();
	
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}
	
	public static RecommandListener recommandListener;

	private TextWatcher textWatcher = new KeywordTextWatcher(this);

	/**
	 * Must run after inflation, since the list view is found by id here; each call replaces the
	 * adapter with a fresh one over the controller's keywords for couponType.
	 */
	private void setKeywordList(int couponType) {
		keywordAdapter = new KeywordListAdapter(this);
		keywordAdapter.setItems(MadboxController.getInstance().getCouponKeywords(couponType));
		keywordAdapter.notifyDataSetChanged();
		keywordListView = (ListView) findViewById(R.id.serarch_recommand_listView);
		keywordListView.setAdapter(keywordAdapter);
		keywordListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		keywordListView
				.setOnItemClickListener(new KeywordItemClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		if (recommandListener != null) {
			recommandListener.onRecommandToggled(true);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The keyboard is hidden before the superclass detach, while the field still has a window
		// token.
		hideKeyboard();
		if (recommandListener != null) {
			recommandListener.onRecommandToggled(false);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		new AQuery(this);

		recommandLayout = (RelativeLayout) findViewById(R.id.recommand_onoff_layout);
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.search_button);
		searchEditText = (EditText) findViewById(R.id.edit_text);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnClickListener(new ShowLayoutClickListener(this));
		searchEditText.setOnEditorActionListener(new EditorActionListener(this));
		searchEditText.requestFocus();
		searchEditText.requestFocusFromTouch();

		Handler handler = new Handler();
		// ShowKeyboardOnStartTask runs 100 ms later and casts the context to Activity, so the view
		// must live in an Activity.
		handler.postDelayed(new ShowKeyboardOnStartTask(this), 100);
	}

	public RecommandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommandView(Context context) {
		super(context);
	}

	public void setRecommandListener(RecommandListener listener) {
		recommandListener = listener;
	}

	public void setRecommandListener(RecommandListener listener, int couponType) {
		recommandListener = listener;
		setKeywordList(couponType);
	}
}
