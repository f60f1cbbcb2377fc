package com.torlanix.base.views.appcompat;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bootstrap.ColorResources;
import disposable.CompositeDisposableHelper;
import theme.ThemeManager;

/**
 * An action-bar screen whose content sits in a {@link SwipeRefreshLayout}: pulling down calls
 * {@link #onRefresh()}. Subclasses inflate the layout, hand it over in {@link #swipeRefreshLayout}
 * and call {@link #setupRefreshLayout()}; {@link #hideRefreshing()} stops the spinner.
 */
public abstract class PullToRefreshFragmentV3 extends ActionBarFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;

    /** The screen's running requests; they are dropped when it stops. */
    public final CompositeDisposableHelper disposableHelper = new CompositeDisposableHelper();

    /** Whether a page is being loaded; subclasses clear it when the answer arrives. */
    protected boolean isLoading;

    public SwipeRefreshLayout getPullToRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setPullToRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    /** Themes the spinner, listens for pulls and places the spinner. */
    public void setupRefreshLayout() {
        if (swipeRefreshLayout == null) {
            return;
        }
        int defaultColor = ContextCompat.getColor(swipeRefreshLayout.getContext(), ColorResources.bg_common_pullrefresh);
        swipeRefreshLayout.setColorSchemeColors(ThemeManager.getInstance().getPullRefreshColor(defaultColor));
        swipeRefreshLayout.setOnRefreshListener(this);
        updateProgressOffset();
    }

    public void initPullToRefresh() {
        setupRefreshLayout();
    }

    public void defaultSwipeRefreshColorSchemeAndListener() {
        setupRefreshLayout();
    }

    /**
     * Subclasses that move the spinner set the offset, then call this: a spinner already showing
     * is shown again so that it appears at the new place.
     */
    public void updateProgressOffset() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void updateRefreshOffset() {
        updateProgressOffset();
    }

    public void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void hideRefresh() {
        hideRefreshing();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposableHelper.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
