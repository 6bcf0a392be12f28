/*
 * Dialog that lets the user pick a place in one or two taps from lists built in code. The
 * constructor removes the title, inflates the layout, wires the close button, and fills a
 * PlaceAdapter with the top-level list from loadPlaces(0). PlaceItemClickListener then reloads the
 * adapter with the 서울 or 경기 sub-list and builds selectedPlace. The adapter, query, placeLayout,
 * selectedPlace and selectListener fields are read and changed directly by the adapter and
 * listener classes in this package.
 */
package com.welrotia.madbox.view.mypage;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;

import java.util.ArrayList;
import java.util.List;

public final class PlaceDialog extends Dialog {

	ArrayAdapter<Place> adapter;
	
	/**
	 * This AQuery is rooted at placeLayout, and id() and recycle() calls in PlaceAdapter and
	 * PlaceItemClickListener move its current view. Any code that uses it must set its target
	 * first.
	 */
	AQuery query;
	
	RelativeLayout placeLayout;

	/**
	 * Holds the list from the latest loadPlaces call, while the adapter keeps working on the first
	 * list it was given.
	 */
	private List<Place> places = null;
	
	/**
	 * Starts empty and gets a "서울 " or "경기 " prefix, then the final entry's name. For example,
	 * tapping 서울 and then 강남구 gives "서울 강남구", while tapping 대전 at the top gives "대전".
	 */
	String selectedPlace = "";
	
	/**
	 * Stays null until set, and PlaceItemClickListener skips the callback when it is null.
	 */
	public PlaceSelectListener selectListener;
	
	public PlaceDialog(Context context) {
		super(context, R.style.dialog_style);
		
		// This call must come before setContentView, because Android rejects a window feature
		// request once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.place_view_madbox);
		
		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new PlaceDialogCloseListener(this));
		
		placeLayout = (RelativeLayout) findViewById(R.id.place_layout);
		
		// The adapter receives this same list object, and its later clear and addAll calls change
		// this list in place.
		List<Place> places = loadPlaces(0);
		
		query = new AQuery(placeLayout);
		adapter = new PlaceAdapter(this, getContext(), R.layout.mypage_profile_list_item_view_madbox, places);
		// id() retargets query to the ListView, so the adapter and the item click listener are set
		// on the list and not on placeLayout.
		AQuery listQuery = query.id(R.id.place_list).adapter(adapter);
		listQuery.itemClicked(new PlaceItemClickListener(this));
	}
	
	public final void setPlaceSelectListener(PlaceSelectListener listener) {
		selectListener = listener;
	}
	
	/**
	 * Builds a fresh list for step 0 (top level), 1 (경기 sub-list) or 2 (서울 sub-list), stores it in
	 * places and returns it. Any other step returns an empty list.
	 */
	final List<Place> loadPlaces(int step) {
		
		places = new ArrayList<Place>();
		
		switch(step) {
		case 0 : // 시도 선택
			places.add(new Place(this, "서울", "100"));
			places.add(new Place(this, "강원도", "200"));
			places.add(new Place(this, "대전", "300"));
			places.add(new Place(this, "충남", "310"));
			places.add(new Place(this, "세종", "339"));
			places.add(new Place(this, "충북", "360"));
			places.add(new Place(this, "인천", "400"));
			places.add(new Place(this, "경기", "410"));
			places.add(new Place(this, "광주", "500"));
			places.add(new Place(this, "전남", "510"));
			places.add(new Place(this, "전북", "560"));
			places.add(new Place(this, "부산", "600"));
			places.add(new Place(this, "경남", "620"));
			places.add(new Place(this, "울산", "680"));
			places.add(new Place(this, "제주", "690"));
			places.add(new Place(this, "대구", "700"));
			places.add(new Place(this, "경북", "720"));
			break;
		case 1 : // 경기 시군
			places.add(new Place(this, "고양시", "410"));
			places.add(new Place(this, "파주시", "413"));
			places.add(new Place(this, "김포시", "415"));
			places.add(new Place(this, "부천시", "420"));
			places.add(new Place(this, "광명시", "423"));
			places.add(new Place(this, "안산시", "425"));
			places.add(new Place(this, "과천시", "427"));
			places.add(new Place(this, "시흥시", "429"));
			places.add(new Place(this, "안양시", "430"));
			places.add(new Place(this, "군포시", "435"));
			places.add(new Place(this, "의왕시", "437"));
			places.add(new Place(this, "수원시", "440"));
			places.add(new Place(this, "화성시", "445"));
			places.add(new Place(this, "용인시", "446"));
			places.add(new Place(this, "오산시", "447"));
			places.add(new Place(this, "평택시", "450"));
			places.add(new Place(this, "안성시", "456"));
			places.add(new Place(this, "성남시", "461"));
			places.add(new Place(this, "광주시", "464"));
			places.add(new Place(this, "하남시", "465"));
			places.add(new Place(this, "이천시", "467"));
			places.add(new Place(this, "여주군", "469"));
			places.add(new Place(this, "구리시", "471"));
			places.add(new Place(this, "남양주시", "472"));
			places.add(new Place(this, "의정부", "480"));
			places.add(new Place(this, "양주시", "480"));
			places.add(new Place(this, "동두천시", "483"));
			places.add(new Place(this, "포천시", "485"));
			break;
		case 2 : // 서울 기초단체
			places.add(new Place(this, "중구", "100"));
			places.add(new Place(this, "종로구", "110"));
			places.add(new Place(this, "서대문", "120"));
			places.add(new Place(this, "동대문", "130"));
			places.add(new Place(this, "용산구", "140"));
			places.add(new Place(this, "영등포", "150"));
			
			places.add(new Place(this, "마포구", "121"));
			places.add(new Place(this, "중랑구", "131"));
			places.add(new Place(this, "관악구", "151"));
			
			places.add(new Place(this, "은평구", "122"));
			places.add(new Place(this, "도봉구", "132"));
			places.add(new Place(this, "강북구", "142"));
			places.add(new Place(this, "구로구", "152"));
			
			places.add(new Place(this, "성동구", "133"));
			places.add(new Place(this, "광진구", "143"));
			places.add(new Place(this, "금천구", "153"));
			
			places.add(new Place(this, "강동구", "134"));
			places.add(new Place(this, "강남구", "135"));
			places.add(new Place(this, "성북구", "136"));
			places.add(new Place(this, "동작구", "156"));
			places.add(new Place(this, "서초구", "137"));
			places.add(new Place(this, "강서구", "157"));
			places.add(new Place(this, "송파구", "138"));
			places.add(new Place(this, "양천구", "158"));
			places.add(new Place(this, "노원구", "139"));
			
			break;
		default : break;
		}
		
		return places;
	}
}
