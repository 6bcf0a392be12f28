/*
 * Fills a PointView from a point list reply. It hides the progress bar, then, on code "0000", sets
 * a PointListAdapter on the point list. When the set is null or empty, it instead shows the empty
 * layout, hides the list and wires the quest move button.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.PointProd;
import com.welrotia.madbox.item.PointResult;

import java.util.ArrayList;

final class PointResultCallback implements DataCallback {

	private PointView view;
	
	PointResultCallback(PointView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Object result) {
		PointProd resultProd = (PointProd) result;
		// The bar is hidden before any check, so a null reply or another code leaves only the bar
		// gone.
		view.progressBar.setVisibility(View.GONE);

		if (resultProd != null) {
			if ("0000".equals(resultProd.getResult_code())) {

				ArrayList<PointResult> coupons = resultProd.getResult_set();
				if (coupons != null && coupons.size() > 0) {
					PointListAdapter adapter = new PointListAdapter(view, view.getContext(), R.layout.mypage_point_list_item_view_madbox, coupons);
					// id() moves the view's shared query to point_list, so the adapter is set on
					// the list.
					AQuery listQuery = view.query.id(R.id.point_list);
					listQuery.adapter(adapter);
				}
				else {
					AQuery emptyQuery = view.query.id(R.id.emtyp_layout);
					emptyQuery.visible();

					// 선택된 목록 없음 화면 처리
					AQuery listQuery = view.query.id(R.id.point_list);
					listQuery.gone();

					AQuery moveQuery = view.query.id(R.id.quest_move_button);
					// The move button gets its listener only in this empty case.
					moveQuery.clicked(new QuestMoveListener(view));
				}
			}
		}
	}

	@Override
	public final void onFailure(String message) {
		// On failure, the view's notifyDialogEvent is called and no message is shown.
		view.notifyDialogEvent();
	}

}
