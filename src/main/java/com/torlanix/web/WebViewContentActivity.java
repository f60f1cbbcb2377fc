package com.torlanix.web;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseDrawerActivity;

import clicklisteners.ClickHandler;

/**
 * Hosts one web screen: the fragment class named by the extra "targetName" (a
 * {@link WebViewWithControlsFragment} when none is named), given the "targetArguments" bundle.
 * Back first steps back in the page's history.
 */
public class WebViewContentActivity extends NyBaseDrawerActivity {
    public static final String EXTRA_TARGET_NAME = "targetName";
    public static final String EXTRA_TARGET_ARGUMENTS = "targetArguments";

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.torlanix.R.layout.content_holder);
        toolbar = findViewById(com.torlanix.R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_TARGET_NAME);
            if (name == null) {
                name = WebViewWithControlsFragment.class.getName();
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_TARGET_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .replace(com.torlanix.R.id.content_frame, fragment)
                    .commitNow();
        }
    }

    /** Shows the up arrow, which goes back. */
    public void showBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ClickHandler(this));
        }
    }

    /** Hides or shows the side menu (it can't be opened while hidden). */
    public void setHamburgerMenuHidden(boolean hidden, boolean closeNow) {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.setDrawerLockMode(hidden ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        if (closeNow) {
            closeDrawer();
        }
    }

    /** The toolbar of a page that stands alone: a back arrow and, if asked, no side menu. */
    public void setToolbarMode(boolean showBack, boolean hideMenu) {
        if (showBack) {
            showBackButton();
        }
        setHamburgerMenuHidden(hideMenu, true);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.torlanix.R.id.content_frame);
        if (!isDrawerOpen() && fragment instanceof WebViewWithControlsFragment && ((WebViewWithControlsFragment) fragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
