/*
 * Backs the quiz answer list, giving one row per answer string with a one-based number label; a
 * null answer list counts as empty.
 */
package com.welrotia.madbox.view.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrotia.madbox.R;

final class QuizAdapter extends BaseAdapter {
	final Quiz quiz;
	private Context mContext;

	public QuizAdapter(Quiz quiz, Context mContext) {
		super();
		this.quiz = quiz;
		this.mContext = mContext;
	}

	@Override
	public final int getCount() {
		return quiz.answers == null ? 0 : quiz.answers.size();
	}

	@Override
	public final Object getItem(int position) {
		return quiz.answers == null ? null : quiz.answers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in, and mContext must be an
		// Activity to supply the inflater.
		if (convertView == null) {
			convertView = new View(mContext);
			LayoutInflater li = ((Activity) mContext).getLayoutInflater();
			convertView = li.inflate(R.layout.grid_quest_item_madbox,
					parent, false);
		}

		TextView chIDTxt = (TextView) convertView.findViewById(R.id.number_text);
		TextView chNameTxt = (TextView) convertView.findViewById(R.id.name_text);

		// Position 0 shows "1. ", position 1 shows "2. ", and so on.
		chIDTxt.setText(Integer.valueOf(position + 1) + ". ");
		// Rows are only requested while getCount is above 0, so answers is non-null whenever this
		// runs.
		chNameTxt.setText(quiz.answers.get(position));
		chNameTxt.setSelected(true);
		return convertView;
	}

}
