/*
 * A pull-to-refresh screen that shows the main CMS page in a CmsView. The fragment passes the pull
 * gesture, resume and stop on to that view. It stops the spinner when the view reports that a
 * refresh is done. The cmsView field is set in onCreateView, so the lifecycle calls need the view
 * to have been created.
 */
package com.torlanix.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cms.view.CmsView;
import cmsview.CmsViewLifecycle;
import cms.view.OnCmsViewRefreshedListener;

import com.torlanix.base.helper.FragmentHelper;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import refresh.RefreshLayoutResources;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import wrapper.FragmentWrapper;

public class ShopHomePageFragmentV4 extends PullToRefreshFragmentV3 implements OnCmsViewRefreshedListener {

    /**
     * The field is typed by the lifecycle interface so a test can put in its own implementation;
     * outside tests, treat it as private.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CmsViewLifecycle cmsView;

    @Override
    public void onCmsViewRefreshed() {
        hideRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout)inflater.inflate(RefreshLayoutResources.swipe_refresh_widget, container, false);
        View view = inflater.inflate(LayoutResources.shop_home_v4, swipeRefreshLayout, true);
        LinearLayout container2 = view.findViewById(IdRes2.container);
        // The main page needs no page identifier, so null goes where the hidden page passes its
        // hash code.
        CmsView cmsView = new CmsView(this.getContext(), CmsType.MainPage, null, new FragmentHelper(new FragmentWrapper(this)), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);
        container2.addView(cmsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.cmsView = cmsView;
        // Here the refresh layout is set up only after the CMS view has been added to the
        // container.
        setupRefreshLayout();
        return view;
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads the CMS content; the spinner stops when onCmsViewRefreshed
        // arrives.
        this.cmsView.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.cmsView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.cmsView.onStop();
    }
}
