/*
 * Shows the details of one reward activity. onCreateView inflates the layout and caches six text
 * views. onActivityCreated then reads the activity's fields from the fragment arguments and writes
 * them into those views, which relies on onCreateView having run first in the fragment lifecycle.
 * onStart sends a screen name, and onResume logs a screen view tagged with the activity id.
 */
package com.torlanix.reward.giftdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import analytics.AnalyticsTracker;

public class RewardActivityDetailFragment extends ActionBarFragment {
	/**
	 * Stays 0 until onActivityCreated reads the argument. Because onResume follows
	 * onActivityCreated, the screen-view log always sends the value read from the arguments,
	 * converted to text.
	 */
	public int activityId;
	public String activityName;
	public String activityDetail;
	public String activityDate;
	public String exchangeDate;
	public ArrayList<RewardPointStoreList> storeList;
	public String activityNote;

	public TextView activityNameView;
	public TextView activityDetailView;
	public TextView activityDateView;
	public TextView exchangeDateView;
	public TextView storeListView;
	public TextView activityNoteView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(StringRes2.reward_gift_detail_top_text);

		// These keys must match the ones the opening screen put into the arguments. A missing
		// string key gives null, so that field's view shows no text.
		Bundle bundle = getArguments();
		activityId = bundle.getInt("reward.activity.id");
		activityName = bundle.getString("reward.activity.name");
		activityDetail = bundle.getString("reward.activity.detail");
		activityDate = bundle.getString("reward.activity.date");
		exchangeDate =  bundle.getString("reward.exchange.date");
		storeList = bundle.getParcelableArrayList("reward.store.list");
		activityNote = bundle.getString("reward.activity.note");

		activityNameView.setText(activityName);
		activityDetailView.setText(activityDetail);
		activityDateView.setText(activityDate);
		exchangeDateView.setText(exchangeDate);
		activityNoteView.setText(activityNote);

		// Builds one bulleted line per store and puts newlines only between entries. For example,
		// stores "A" and "B" give "• A\n• B" with no trailing newline, and an empty list gives an
		// empty string.
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<storeList.size(); i++) {
			sb.append("\u2022 ");
			sb.append(storeList.get(i).getLocationName());
			if (i != storeList.size() -1) {
				sb.append("\n");
			}
		}
		// All store names go into one multi-line text view rather than a list view.
		storeListView.setText(sb.toString());
	}

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutResources.reward_activity_detail_layout, container, false);

		activityNameView = (TextView) view.findViewById(IdRes2.activity_name);
		activityDetailView = (TextView) view.findViewById(IdRes2.activity_detail);
		activityDateView = (TextView) view.findViewById(IdRes2.activity_time_text);
		exchangeDateView = (TextView) view.findViewById(IdRes2.exchange_time_text);
		activityNoteView = (TextView) view.findViewById(IdRes2.reward_note_text);
		storeListView = (TextView) view.findViewById(IdRes2.reward_store_list);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The screen-view entry combines the analytics label, the visible title and the activity
		// id, so each activity's detail page is logged separately.
		AnalyticsTracker.getInstance().logScreenView(this.getString(StringRes2.fa_location_point_gift_detail),
				this.getString(StringRes2.reward_gift_detail_top_text), String.valueOf(activityId), false);
	}

    @Override
    public void onStart() {
        super.onStart();
        this.sendGaScreenName(getString(StringRes2.ga_screen_name_reward_detail));
    }

}
