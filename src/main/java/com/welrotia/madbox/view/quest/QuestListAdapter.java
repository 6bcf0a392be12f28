/*
 * Adapter that shows QuestItem rows, each an inflated QuestListItemView bound through one shared
 * AQuery. The list is null until setItem is called, and getCount reports zero rows until then.
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.QuestItem;

import java.util.ArrayList;

public class QuestListAdapter extends BaseAdapter {
	private ArrayList<QuestItem> mItem;
	private Context mContext;
	AQuery mAq;

	public QuestListAdapter(Context context) {
		mContext = context;
		mAq = new AQuery(mContext);
	}

	public ArrayList<QuestItem> getAllItem() {
		return mItem;
	}

	@Override
	public int getCount() {
		return mItem != null ? mItem.size() : 0;
	}

	@Override
	public QuestItem getItem(int position) {
		return mItem != null ? mItem.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getView is only reached for positions below getCount, so mItem is non-null here.
		QuestItem item = mItem.get(position);
		QuestListItemView itemView;
		if (convertView == null) {
			String infService = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(infService);
			itemView = (QuestListItemView) li.inflate(
					R.layout.quest_list_item_view_madbox, null);
		} else {
			// A reused row is rebound in place, and setData overwrites what it shows for the new
			// item.
			itemView = (QuestListItemView) convertView;
		}

		itemView.setData(mAq, item, position, itemView, parent);

		return itemView;
	}

	/**
	 * Stores the caller's list reference as is; callers call notifyDataSetChanged afterwards for
	 * the list to redraw.
	 */
	public void setItem(ArrayList<QuestItem> item) {
		mItem = item;
	}

}
