/*
 * Shows a reward picker for one ad and sends the chosen item to the server. rewardSelectText holds
 * the current choice, its text for display and its tag for the id. The last reward is the default;
 * picking a list row replaces it and the cancel button restores it. The select button opens a
 * confirm dialog whose confirming button posts the request, and RewardRequestCallback closes this
 * dialog when the reply arrives. The listener classes reach the package-private fields directly.
 */
package com.welrotia.madbox.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.item.RewardProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;

import java.util.ArrayList;

public final class RewardSelectDialog extends Dialog {

	ArrayList<ModuleReward> rewards;
	String adId;

	TextView rewardSelectText;
	RelativeLayout progressLayout;
	Button cancelButton;

	private Button closeButton, selectRewardButton;
	private ListView rewardList;

	AQuery aQuery;
	GeneralJson<RewardProd> jsonRequester;
	MadboxController manager;

	DataCallback<RewardProd> rewardCallback = new RewardRequestCallback(this);

	public RewardSelectDialog(final Context context,
			final ArrayList<ModuleReward> rewards, final String adId) {
		super(context, R.style.dialog_style);

		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.rewards = rewards;
		this.adId = adId;
		this.manager = MadboxController.getInstance();

		setContentView(R.layout.dialog_present_madbox);

		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		rewardSelectText = (TextView) findViewById(R.id.reward_select_text);

		aQuery = new AQuery(getContext());

		// rewards must not be empty, or this get throws IndexOutOfBoundsException.
		final ModuleReward startReward = this.rewards.get(this.rewards.size() - 1);

		rewardSelectText.setText(startReward.getValue() + "원");
		rewardSelectText.setTag(startReward.getId());

		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new RewardCancelListener(this, startReward));

		closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new DialogCloseListener(this));

		selectRewardButton = (Button) findViewById(R.id.select_reward_button);
		selectRewardButton.setOnClickListener(new SelectRewardListener(this));

		final RewardListAdapter adapter = new RewardListAdapter(this);
		rewardList = (ListView) findViewById(R.id.reward_list);
		rewardList.setOnItemClickListener(new RewardListItemClickListener(this,
				adapter));

		// If every reward has type point, the adapter is empty and a no-list message replaces the
		// list.
		if (adapter.getCount() > 0) {
			rewardList.setAdapter(adapter);

		} else {
			((TextView) findViewById(R.id.reward_no_list_text))
					.setVisibility(View.VISIBLE);
			rewardList.setVisibility(View.GONE);
		}

		// This must exist before any confirm click, because ConfirmRequestListener uses it.
		jsonRequester = new GeneralJson<RewardProd>(getContext());
	}

	protected final Dialog createConfirmDialog(final String itemId) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("선물선택");
		builder.setMessage("선물을 받으시겠습니까?");

		// The positive button only closes the dialog; the negative button is the one that sends
		// the request.
		builder.setPositiveButton("취소", new DialogCancelListener(this));
		builder.setNegativeButton("확인", new ConfirmRequestListener(this, itemId));
		return builder.create();
	}
}
