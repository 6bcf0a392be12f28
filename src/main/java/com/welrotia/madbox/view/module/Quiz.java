/*
 * Quiz module view. It inflates the quiz layout and fills the question text and an answer grid
 * from the module item's activity data. It lays the grid out in two columns in landscape or one in
 * portrait, and does so again whenever the configuration changes. Taps on answers go to an
 * AnswerClickListener. wrongCount and correctIndex are package-visible state that the answer
 * listeners share; RetryDialogListener resets wrongCount through it.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.ModuleActivity;
import com.welrotia.madbox.item.ModuleItem;

import java.util.ArrayList;

public class Quiz extends ModuleBasicView {
	
	private TextView questionText ;
	private GridView gridView = null;
	private QuizAdapter adapter;
	
	int wrongCount = 0;
	
	int correctIndex;
	ArrayList<String> answers = null;
	
	public Quiz(Context context) {
		super(context);
		initView();
	}


	public Quiz(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * The super call sets moduleItem and the listener before initView reads them.
	 */
	public Quiz(Context context,ModuleItem item,ModuleListener l) {
		super(context,item,l);
		initView();
	
	}
	
	
	private void initView(){
		
		final LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.quize_view_madbox, this, true);
		this.setTag("quiz");
		
		questionText = (TextView)findViewById(R.id.question_text);
		gridView = (GridView)findViewById(R.id.gridview);
		
		adapter = new QuizAdapter(this,getContext());
		
		gridView.setAdapter(adapter);
		
		ModuleActivity ma = moduleItem.getActivity();
		
		// answers and correctIndex both come from the activity data; for example, getCorrect() "3"
		// becomes index 2, and a non-numeric value throws NumberFormatException here.
		answers = ma.getAnswer();
		// the correct answer is given 1-based
		correctIndex = Integer.valueOf(ma.getCorrect())-1;
		
		
		gridView.setOnItemClickListener(new  AnswerClickListener(this));
		
		questionText.setText(ma.getQuestion());
		
		int orientation = getResources().getConfiguration().orientation;
		setGridViewConfig(orientation);
		
			
	
	}

	/**
	 * Landscape gets two columns and portrait one; any other orientation value leaves the current
	 * column count as it is.
	 */
	private void setGridViewConfig(int orientation){
		
		if( orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			
			gridView.setNumColumns(2);
			
		}else if( orientation == Configuration.ORIENTATION_PORTRAIT ){
			
			gridView.setNumColumns(1);
			
		}
	}
	
	/**
	 * Keeps the column count in step with rotation without rebuilding the view.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		setGridViewConfig(newConfig.orientation);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	
	

}
