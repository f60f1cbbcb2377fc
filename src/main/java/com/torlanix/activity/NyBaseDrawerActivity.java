/*
 * Wraps every content view a subclass sets in one DrawerLayout built on first use, with a white
 * 300 dp panel at the start edge; later setContentView calls swap only the content. It also keeps
 * the toolbar passed to setSupportActionBar and adds an optional question-mark menu action.
 * Subclasses pick the bar elevation through getMemberLevel.
 */
package com.torlanix.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import analytics.AnalyticsTracker;
import app.bootstrap.StringRes2;
import theme.ActionBarStyle;

/**
 * An action bar activity whose layout sits in a {@link DrawerLayout}: the layout given to
 * setContentView fills the screen and a side panel ({@link #drawerPanel}) slides in from the start
 * edge. Back closes an open panel before anything else.
 */
public abstract class NyBaseDrawerActivity extends NyActionBarActivity {
    public DrawerLayout drawerLayout;
    public FrameLayout drawerPanel;
    private View.OnClickListener questionIconClickListener;
    private Toolbar toolbar;

    /** Reports this screen by name to analytics. */
    public void sendGaScreen(String screenName) {
        AnalyticsTracker.getInstance().sendScreenView(screenName);
    }

    /** The elevation of this screen's action bar; the default lifts it one level. */
    public ActionBarStyle getMemberLevel() {
        return ActionBarStyle.LevelOne;
    }

    @Override
    public ActionBarStyle getElevationLevel() {
        // Subclasses change the elevation by overriding getMemberLevel.
        return getMemberLevel();
    }

    private DrawerLayout drawer() {
        if (drawerLayout == null) {
            drawerLayout = new DrawerLayout(this);
            drawerLayout.setId(View.generateViewId());
            drawerPanel = new FrameLayout(this);
            drawerPanel.setId(View.generateViewId());
            drawerPanel.setBackgroundColor(0xFFFFFFFF);
            // The panel is 300 dp wide: at density 2.75 that is 825 px.
            DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                    Math.round(300 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
            // DrawerLayout treats a child with start gravity as the sliding panel.
            params.gravity = Gravity.START;
            drawerLayout.addView(drawerPanel, params);
        }
        return drawerLayout;
    }

    private void setContent(View view, ViewGroup.LayoutParams params) {
        DrawerLayout drawer = drawer();
        // The content is the first child, under the side panel.
        if (drawer.getChildCount() > 1) {
            // After the first call the drawer holds content and panel, so new content first
            // removes the old one at index 0. On the first call only the panel is there and
            // nothing is removed.
            drawer.removeViewAt(0);
        }
        // Only width and height are kept from the given params; with none, the content fills the
        // drawer.
        drawer.addView(view, 0, new DrawerLayout.LayoutParams(
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        // The drawer becomes the activity's content once; later calls only change its children.
        if (drawer.getParent() == null) {
            super.setContentView(drawer);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against the drawer but not attached; the null params make it fill the drawer
        // whatever size the layout's root declares.
        setContent(LayoutInflater.from(this).inflate(layoutResID, drawer(), false), null);
    }

    @Override
    public void setContentView(View view) {
        setContent(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContent(view, params);
    }

    public boolean isDrawerOpen() {
        // False before any setContentView, since the drawer does not exist yet.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        this.toolbar = toolbar;
    }

    /** Shows the toolbar's arrow, which runs the listener. */
    public void setNavigationClickListener(View.OnClickListener listener) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            // Only a toolbar given to setSupportActionBar gets the listener; an action bar from
            // the theme just shows the arrow.
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /** Shows a question-mark action in the action bar that runs the listener; null takes it away. */
    public void setQuestionIconClickListener(View.OnClickListener listener) {
        questionIconClickListener = listener;
        // Rebuilds the menu, so onCreateOptionsMenu adds or drops the action.
        invalidateOptionsMenu();
    }

    public void setOnQuestionIconClickListener(View.OnClickListener listener) {
        setQuestionIconClickListener(listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        if (questionIconClickListener != null) {
            menu.add(Menu.NONE, com.torlanix.R.id.question, Menu.NONE, StringRes2.icon_question)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Returning true keeps the menu shown even when the super call would not.
            return true;
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.torlanix.R.id.question && questionIconClickListener != null) {
            View anchor = findViewById(com.torlanix.R.id.question);
            // The action's own view is the anchor if found; otherwise the window's decor view
            // stands in.
            questionIconClickListener.onClick(anchor != null ? anchor : getWindow().getDecorView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
