/*
 * Shows an announcement string passed in through the fragment arguments. If that string is missing
 * or empty, the empty view is shown instead.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.views.TorlanixEmptyView;

import app.bootstrap.IdRes;
import app.bootstrap.LayoutResources;

public class NotifyAnnounceFragment extends RetrofitActionBarFragment {

    public TextView announcementView;
    public TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null. A missing key yields null, which TextUtils.isEmpty
        // treats the same as "".
        String announcement = getArguments().getString("com.torlanix.notify.announce.bundle");

        View view = inflater.inflate(LayoutResources.notify_announce_layout, null);
        announcementView = (TextView) view.findViewById(IdRes.notify_announcement_view);
        emptyView = (TorlanixEmptyView) view.findViewById(IdRes.notify_announcement_empty_view);

        // When the announcement is empty, announcementView keeps whatever text the layout gives
        // it, and only the empty view's visibility changes.
        if (!TextUtils.isEmpty(announcement)) {
            announcementView.setText(announcement);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
