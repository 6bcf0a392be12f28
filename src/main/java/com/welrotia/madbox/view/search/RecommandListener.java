package com.welrotia.madbox.view.search;

/**
 * Receives search requests and show/hide events from RecommandView; one listener is shared by all
 * instances.
 */
public interface RecommandListener {
	/** 
	 * 검색을 요청하는 이벤트.
	 * @param searchType 추천 키워드를 골랐으면 10001, 직접 입력했으면 10000
	 * @param goodsID 고른 추천 키워드의 id, 직접 입력했으면 빈 문자열
	 * @param keyword 입력창의 검색어
	 */
	public abstract void onSearch(int searchType, String goodsID, String keyword);
	
	/**
	 * 추천 뷰가 창에 붙을 때 true, 떨어질 때 false로 호출된다.
	 * @param enable 추천 뷰가 창에 붙어 있는지 여부
	 */
	public abstract void onRecommandToggled(boolean enable);
}
