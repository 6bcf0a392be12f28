/*
 * Builds the my-page menu grid. After inflation it creates eleven MypagMenuItem entries, each
 * holding a selector drawable, a label and an action code. It binds them through MypagGridAdapter
 * to the grid, with an item-click listener that receives the same list. requestInit fetches
 * "/ko/api/init/loading" through the controller's shared init preload object and delivers the
 * result to MypagLoadCallback.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;

import java.util.ArrayList;
import java.util.List;

public class MypagView extends RelativeLayout {

	DataCallback<InitProd> initListener = new MypagLoadCallback(this);
	
	AQuery query;
	
	/**
	 * Starts at -1, below any valid grid position.
	 */
	int selectedIndex = -1;
	
	public MypagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MypagView(Context context) {
		super(context);
	}
	
	private MypagMenuItem createMenuItem(int imageRes, String text, int type){
		MypagMenuItem item = new MypagMenuItem(MypagView.this);
		item.imageRes = imageRes;
		item.text = text;
		// actionCode, not the item's grid position, is what identifies the entry.
		item.actionCode = type;
		return item;
	}
	
	static void requestInit(MypagView view) {
		MadboxController.getInstance().getInitPreLoad(view.getContext()).requestData(view.initListener, "/ko/api/init/loading", InitProd.class);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		query = new AQuery(this);
		List<MypagMenuItem> itemList = new ArrayList<MypagMenuItem>();
		itemList.add(createMenuItem(R.drawable.mypage_profile_selector_madbox, "프로필", 0));
		itemList.add(createMenuItem(R.drawable.mypage_password_selector_madbox, "비밀번호", 1));
		itemList.add(createMenuItem(R.drawable.mypage_coupong_selector_madbox, "쿠폰박스", 2));
		itemList.add(createMenuItem(R.drawable.mypage_saved_selector_madbox, "사용내역", 3));
		itemList.add(createMenuItem(R.drawable.mypage_notice_selector_madbox, "공지사항", 4));
		itemList.add(createMenuItem(R.drawable.mypage_question_selector_madbox, "자주하는질문", 5));
		itemList.add(createMenuItem(R.drawable.mypage_1_1_question_selector_madbox, "1:1문의", 6));
		itemList.add(createMenuItem(R.drawable.mypage_device_change_selector_madbox, "기기변경", 7));
		itemList.add(createMenuItem(R.drawable.mypage_access_terms_selector_madbox, "이용약관", 8));
		// The codes skip 9, 10, 12 and 13, so from the tenth entry on, code and position differ:
		// "MADBOX" sits at position 9 with code 11, and the last entry at position 10 has code 14.
		itemList.add(createMenuItem(R.drawable.mypage_madbox_selector_madbox, "MADBOX", 11));
		itemList.add(createMenuItem(R.drawable.mypage_tutorial_selector_madbox, "튜토리얼", 14));
		
		MypagGridAdapter itemAdapter = new MypagGridAdapter(this, getContext(), R.layout.grid_mypage_item_madbox, itemList);
		// The listener gets itemList itself, the same list the adapter shows.
		query.id(R.id.grid).adapter(itemAdapter).itemClicked(new MypagItemClickListener(this, itemList));
		
	}
}
