/*
 * Shows one quest row. setData fills it from a QuestItem: the title, a new-mark icon, a
 * participated indicator, the ad image, and the last reward's value in won. It also adds tag
 * labels parsed from the module text and a reward name that changes on each bind. The shared
 * AQuery is recycled onto this view per bind, so its calls and image loads target this row.
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestReward;
import com.welrotia.madbox.util.AppUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class QuestListItemView extends RelativeLayout {

	private TextView nameText;
	private ImageView newImage;
	private AQuery aq;
	private View participateView;
	private ArrayList<QuestReward> rewards;
	/**
	 * Counts binds of this view, not of an item, so a recycled row continues the cycle from
	 * whatever item it last showed.
	 */
	private int rewardIndex = 0;

	public QuestListItemView(Context context) {
		super(context);
	}

	public QuestListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		nameText = (TextView) findViewById(R.id.adbox_name_text);

		findViewById(R.id.adbox_image);
		newImage = (ImageView) findViewById(R.id.reward_new_image);

		participateView = findViewById(R.id.participate_view);
	}

	public void setData(AQuery wrapperAq, QuestItem item, int position,
			View convertView, ViewGroup parent) {

		// Rebinding the shared AQuery to this row keeps the later aq.id lookups inside it.
		aq = wrapperAq.recycle(convertView);

		// Only the exact string "true" shows the icon; null or any other value hides it.
		if ("true".equals(item.getNew_mark())) {
			newImage.setVisibility(View.VISIBLE);
		} else {
			newImage.setVisibility(View.GONE);
		}

		rewards = item.getReward();

		if (nameText != null) {
			nameText.setText(item.getTitle());
		}

		// The last reward supplies the displayed amount, so the reward list must be non-empty or
		// get(-1) throws.
		QuestReward reward = rewards.get(rewards.size() - 1);

		// Only the exact string "false" hides the indicator; a null state shows it.
		if ("false".equals(item.getParticipation_state())) {
			participateView.setVisibility(View.GONE);
		} else {
			participateView.setVisibility(View.VISIBLE);
		}

		// 광고이미지
		String imageUrl = item.getImage();
		// When AQuery asks to defer the load, the image is cleared so the row does not keep a
		// previous item's picture.
		if (wrapperAq.shouldDelay(position, convertView, parent, imageUrl)) {
			aq.id(R.id.adbox_image).clear();
		} else {
			aq.id(R.id.adbox_image).image(imageUrl);
		}

		aq.id(R.id.adbox_won_text).text(AppUtils.formatNumber(reward.getValue()) + "원");

		// 태그목록
		LinearLayout modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
		// Tags are rebuilt on each bind because a recycled row still holds the previous item's
		// tags.
		modeLayout.removeAllViews();

		String moduleText = item.getModule_text();

		if (moduleText != null) {
			// Splits on '>' and trims each piece. For example, "앱 설치 > 퀴즈 풀기" gives two tags with
			// the quest_top1 and quest_top5 backgrounds, and an unmatched name keeps quest_top1.
			StringTokenizer modeToken = new StringTokenizer(moduleText, ">");
			while (modeToken.hasMoreTokens()) {
				String tagName = modeToken.nextToken().trim();
				TextView tagText = new TextView(getContext());
				int tagNumber = R.drawable.quest_top1_madbox;
				if ("앱 설치".equals(tagName)) {
					tagNumber = R.drawable.quest_top1_madbox;
				} else if ("이미지 보기".equals(tagName)) {
					tagNumber = R.drawable.quest_top2_madbox;
				} else if ("동영상 보기".equals(tagName)) {
					tagNumber = R.drawable.quest_top3_madbox;
				} else if ("사이트 방문".equals(tagName)) {
					tagNumber = R.drawable.quest_top4_madbox;
				} else if ("퀴즈 풀기".equals(tagName)) {
					tagNumber = R.drawable.quest_top5_madbox;
				} else if ("앱 실행".equals(tagName)) {
					tagNumber = R.drawable.quest_top6_madbox;
				} else if ("참여 하기".equals(tagName)) {
					tagNumber = R.drawable.quest_top7_madbox;
				}
				tagText.setBackgroundResource(tagNumber);
				tagText.setTextColor(Color.parseColor("#FFFFFF"));
				tagText.setGravity(Gravity.CENTER);
				// Padding is in pixels, while setTextSize(11) is in scaled pixels.
				tagText.setPadding(8, 0, 8, 0);
				tagText.setText(tagName);
				tagText.setTextSize(11);
				modeLayout.addView(tagText);
			}
		}
		
		int size = rewards.size();

		// Cycles names over every reward but the last. With 3 rewards, successive binds show index
		// 0, 1, 0, 1. A single reward clears this text, which a recycled row may still hold.
		if (size >= 2) {
			if (--size <= rewardIndex) {
				rewardIndex = 0;
			}
			QuestReward rewardItem = rewards.get(rewardIndex++);
			aq.id(R.id.adbox_reward_text).text(rewardItem.getName());
		} else {
			aq.id(R.id.adbox_reward_text).text("");
		}
	}
}
