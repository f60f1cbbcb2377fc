/*
 * A pull-to-refresh screen that hosts a CmsView for a hidden CMS page, chosen by a hash code taken
 * from the fragment arguments. The fragment is also the CmsView's listener: the view reports when
 * a refresh is done so the spinner can stop, sets the title, asks for an error dialog and hides
 * the floating toolbox. onRefresh, onResume and onStop are passed on to the CmsView. The cmsView
 * field is set only in onCreateView, so those calls depend on the view having been created first.
 */
package com.torlanix.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.QuestionIconClickListener;

import cms.view.CmsView;
import cmsview.CmsViewLifecycle;
import cms.view.CustomPageListener;
import cms.view.OnCmsViewRefreshedListener;

import com.torlanix.base.helper.FragmentHelper;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;

import dialog.DialogHelper;

import refresh.RefreshLayoutResources;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import toolbox.ToolboxListener;

import wrapper.FragmentWrapper;

public class HiddenSalePageFragment extends PullToRefreshFragmentV3 implements OnCmsViewRefreshedListener, CustomPageListener, ToolboxListener {
    public CmsViewLifecycle cmsView;
    public String hiddenSalePageHashCode;
    public FloatingToolbox floatingToolbox;

    @Override
    public void onCmsViewRefreshed() {
        hideRefreshing();
    }

    @Override
    public void setTitle(String title) {
        // Title updates that arrive while the fragment is not added are dropped.
        if (isAdded()) {
            TitleHelper.setTitle(title, this);
        }
    }

    @Override
    public void onTitleChanged(@NonNull String title) {
    }

    @Override
    public void showErrorDialog(String title) {
        // The dialog's only button leaves this screen by triggering the activity's back press.
        DialogHelper.showDialog(
                this.getContext(),
                null,
                title,
                this.getString(StringRes2.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HiddenSalePageFragment.this.getActivity().onBackPressed();
                    }
                },
                null,
                null, false, null
        );
    }

    @Override
    public void hideFloatingToolbox() {
        floatingToolbox.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = this.getArguments();
        // If the key is absent, the hash code stays null and is handed to the CmsView unchanged.
        if ((data != null) && data.containsKey("HiddenSalePageHashCode")) {
            this.hiddenSalePageHashCode = data.getString("HiddenSalePageHashCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The swipe layout is the root view. Because the page layout is inflated into it with
        // attachToRoot true, inflate returns that swipe layout, and the lookups below search its
        // whole tree.
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(RefreshLayoutResources.swipe_refresh_widget, container, false);
        View view = inflater.inflate(LayoutResources.invisible_sale_page, this.swipeRefreshLayout, true);
        LinearLayout container2 = view.findViewById(IdRes2.container);
        setupRefreshLayout();
        ((ImageView) view.findViewById(IdRes2.invisible_sale_page_top_btn)).setOnClickListener(new QuestionIconClickListener(this));
        floatingToolbox = view.findViewById(IdRes2.floating_toolbox);
        // The fragment is passed into the constructor twice, and the refresh and custom page
        // listeners are then set on the view again.
        CmsView cmsView = new CmsView(this.requireContext(), CmsType.HiddenPage, this.hiddenSalePageHashCode, new FragmentHelper(new FragmentWrapper(HiddenSalePageFragment.this)), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);
        cmsView.setCustomPageListener(this);
        // The CMS view fills the page's container in both directions.
        container2.addView(cmsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.cmsView = cmsView;
        return view;
    }

    @Override
    public void onRefresh() {
        // Pulling down asks the CMS view to reload; the spinner stops when it calls back
        // onCmsViewRefreshed.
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
