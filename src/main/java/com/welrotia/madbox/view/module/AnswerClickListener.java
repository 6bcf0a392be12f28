/*
 * Reacts to a tap on a quiz answer by comparing the tapped position with the quiz's correct index,
 * completing the quiz on a match and otherwise counting the miss and offering a retry.
 */
package com.welrotia.madbox.view.module;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrotia.madbox.util.AppUtils;

final class AnswerClickListener implements AdapterView.OnItemClickListener {

	Quiz quiz;
	AnswerClickListener(Quiz quiz){
		this.quiz = quiz;
	}
	
	@SuppressLint("ShowToast")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Toast msg = null;
		if (position == quiz.correctIndex) {

			msg = Toast.makeText(quiz.getContext(), "정답입니다", Toast.LENGTH_SHORT);
			quiz.complete();
		} else {
			msg = Toast.makeText(quiz.getContext(), "오답입니다", Toast.LENGTH_SHORT);

			// second wrong answer
			if(quiz.wrongCount>0){
			
				AppUtils.showMessageDialog(quiz.getContext(),
						"퀴즈가 2번 틀렸습니다. 다시 도전하세요.",
						new RetryDialogListener(this));
			}
			
			// Counted after the check: the first miss sees 0 and gets no dialog, while the second
			// sees 1 and opens it.
			quiz.wrongCount++;
		}

		msg.show();
	}
}
