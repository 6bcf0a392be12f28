/*
 * Fills one quest row: new mark, image, title, participation marker, a reward line that depends on
 * whether the parent item is a coupon or points, and a strip of badges built from the quest's
 * module text. Child views are looked up once on inflation, and each bind sets every visibility
 * both ways and rebuilds the badges, so a reused row does not keep its earlier quest's state.
 */
package com.welrotia.madbox.view.coupon;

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
import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestReward;
import com.welrotia.madbox.util.AppUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class CouponQuestListItemView extends RelativeLayout {

	private AQuery recycledQuery;
	private TextView nameText;
	private LinearLayout rewardLayout;
	private LinearLayout pointLayout;
	private View participateView;
	private ImageView newMarkImage;
	/**
	 * Taken from the latest bind; only its last entry is read.
	 */
	private ArrayList<QuestReward> rewards;
	
	public CouponQuestListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponQuestListItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.adbox_name_text);
		findViewById(R.id.adbox_image);
		newMarkImage = (ImageView) findViewById(R.id.reward_new_image);
		participateView = findViewById(R.id.participate_view);
		rewardLayout = (LinearLayout) findViewById(R.id.coupon_reward_layout);	
		pointLayout = (LinearLayout) findViewById(R.id.coupon_point_layout);	
	}
	
	public void setData(AQuery aq, int position, CouponListItem pointOrCoupon, QuestItem data, View rootView, ViewGroup container) {
		
		recycledQuery = aq.recycle(rootView);
		
	
		// Only the exact string "true" shows the mark; null or any other value hides it.
		if("true".equals(data.getNew_mark())) {
			newMarkImage.setVisibility(View.VISIBLE);
		}else{
			newMarkImage.setVisibility(View.GONE);
		}
		

		String imageUrl = data.getImage();
		
		// While shouldDelay reports a delay the image is cleared rather than loaded, so a recycled
		// row drops the old picture.
		if(aq.shouldDelay(position, rootView, container, imageUrl)) {
			recycledQuery.id(R.id.adbox_image).clear();
		} else { 
			// 강제 캐쉬 여부 false
			recycledQuery.id(R.id.adbox_image).image( imageUrl, false, false);
		}

		//이름 텍스트
		if(nameText != null) {
			nameText.setText(data.getTitle());
		}

		//리워드 텍스트
		rewards = data.getReward();
		// The quest must carry at least one reward, and the last supplies the amount: rewards of
		// 100 and 500 show 500. An empty list throws IndexOutOfBoundsException.
		QuestReward reward = rewards.get(rewards.size()-1);
		
		// Only "false" hides the marker; null or other text shows it.
		if("false".equals(data.getParticipation_state())){
			participateView.setVisibility(View.GONE);			
		}else{
			participateView.setVisibility(View.VISIBLE);			
		}
		
		// Each kind hides the other's layout, which a reused row may still show.
		if ( pointOrCoupon.getType().equals("coupon")) {
			rewardLayout.setVisibility(View.VISIBLE);
			pointLayout.setVisibility(View.GONE);
			// Coupon quests show the coupon's own name instead of an amount.
			recycledQuery.id(R.id.adbox_reward_text).text( pointOrCoupon.getName() );
		} else {
			rewardLayout.setVisibility(View.GONE);
			pointLayout.setVisibility(View.VISIBLE);
			// Any type other than exactly "coupon" takes this branch and shows the formatted
			// reward value with a fixed suffix.
			recycledQuery.id(R.id.adbox_won_text).text( AppUtils.formatNumber( reward.getValue() ) + "원");
		}

		//모듈 텍스트
		LinearLayout modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
		// Rows are reused, so earlier badges are removed before new ones are added; a null module
		// text leaves the strip empty.
		modeLayout.removeAllViews();
		String moduleText = data.getModule_text();
		if(moduleText!=null){
		// Each ">"-separated part becomes one badge: "A > B" yields "A" and "B", and "A>>B" also
		// yields two because the tokenizer skips empty parts.
		StringTokenizer tokens = new StringTokenizer(moduleText,">");
		while(tokens.hasMoreTokens()) {
			TextView box = new TextView(getContext());
			String text = tokens.nextToken().trim();
			// A label that matches none of the texts below keeps this first background.
			int backgroundId = R.drawable.quest_top1_madbox ;
			if("\uc571 \uc124\uce58".equals(text)){
				 backgroundId = R.drawable.quest_top1_madbox;
			}else if("이미지 보기".equals(text)){
				 backgroundId = R.drawable.quest_top2_madbox;				
			}else if("동영상 보기".equals(text)){
				 backgroundId = R.drawable.quest_top3_madbox;				
			}else if("사이트 방문".equals(text)){
				 backgroundId = R.drawable.quest_top4_madbox;				
			}else if("퀴즈 풀기".equals(text)){
				 backgroundId = R.drawable.quest_top5_madbox;				
			}else if("앱 실행".equals(text)){
				 backgroundId = R.drawable.quest_top6_madbox;				
			}else if("참여 하기".equals(text)){
				 backgroundId = R.drawable.quest_top7_madbox;				
			}
			box.setBackgroundResource(backgroundId);
			
			box.setTextColor(Color.parseColor("#FFFFFF"));
			box.setGravity(Gravity.CENTER);
			// Padding is in pixels while setTextSize takes scaled pixels, so badges scale
			// differently with density and font settings.
			box.setPadding(8, 0, 8, 0);
			box.setText(text);
			box.setTextSize(11);
			modeLayout.addView(box);
		}
		
		}
	}
}
