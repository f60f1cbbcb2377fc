/*
 * Hosts one custom CMS page, identified by a hash code, inside a swipe-to-refresh layout, and
 * passes refresh and lifecycle events to it. onCreate reads the hash code from the arguments, and
 * onCreateView builds a CmsView for it and places the view in a full-size column. A pull calls the
 * view's onRefresh, and the view answers through onCmsViewRefreshed. Title and error callbacks
 * from the view come back through setTitle and showErrorDialog, which ignore them while the
 * fragment is not added. onRefresh, onResume and onStop use cmsView, so they rely on onCreateView
 * having run first.
 */
package com.torlanix.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cms.view.CmsView;
import cmsview.CmsViewLifecycle;
import cms.view.CustomPageListener;
import cms.view.OnCmsViewRefreshedListener;

import com.torlanix.base.helper.FragmentHelper;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import dialog.DialogHelper;

import refresh.RefreshLayoutResources;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import wrapper.FragmentWrapper;

/**
 * Pull-to-refresh host for a CMS page of type CustomPage, identified by the hash code from the
 * arguments ("CustomPageHashCode"). The page's title goes to the action bar.
 */
public class CustomPageFragment extends PullToRefreshFragmentV3 implements OnCmsViewRefreshedListener, CustomPageListener {
    /**
     * Set only at the end of onCreateView; until then it is null.
     */
    public CmsViewLifecycle cmsView;
    /**
     * Stays null when there are no arguments or no "CustomPageHashCode" key, and is handed to
     * CmsView as it is.
     */
    public String customPageHashCode;

    @Override
    public void onCmsViewRefreshed() {
        hideRefreshing();
    }

    @Override
    public void setTitle(@NonNull String title) {
        // Title callbacks can come after the fragment is detached.
        if (isAdded()) {
            TitleHelper.setTitle(title, this);
        }
    }

    @Override
    public void onTitleChanged(@NonNull String title) {
        // Goes through setTitle so that the isAdded check also covers this path.
        setTitle(title);
    }

    @Override
    public void showErrorDialog(@NonNull String title) {
        // Error callbacks can come after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // A page that cannot be shown offers only to go back.
        DialogHelper.showDialog(
                this.getContext(),
                null,
                title,
                this.getString(StringRes2.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button leaves the page by triggering the hosting activity's
                        // back press.
                        CustomPageFragment.this.requireActivity().onBackPressed();
                    }
                },
                null,
                null, false, null
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = this.getArguments();
        if (data != null) {
            this.customPageHashCode = data.getString("CustomPageHashCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(RefreshLayoutResources.swipe_refresh_widget, container, false);
        // The CMS page container is the same plain column as the main page's.
        View view = inflater.inflate(LayoutResources.shop_home_v4, this.swipeRefreshLayout, true);
        // With attachToRoot set to true, inflate returns the root it attached to, so view is the
        // swipe refresh layout itself and is what this method returns.
        LinearLayout container2 = view.findViewById(IdRes2.container);
        // The CmsType.CustomPage type together with the hash code read in onCreate selects the
        // page; onCreate must therefore run first.
        CmsView cmsView = new CmsView(this.requireContext(), CmsType.CustomPage, this.customPageHashCode, new FragmentHelper(new FragmentWrapper(this)), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);
        cmsView.setCustomPageListener(this);
        container2.addView(cmsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.cmsView = cmsView;
        // Runs last, after both swipeRefreshLayout and cmsView are set.
        setupRefreshLayout();
        return view;
    }

    @Override
    public void onRefresh() {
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
