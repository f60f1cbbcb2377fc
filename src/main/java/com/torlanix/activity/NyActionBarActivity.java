/*
 * Activity base that shows toolbar titles through ActionBarHelper as a custom view. Each title
 * setter first switches the support action bar to custom-view-only display. setSupportActionBar
 * rejects toolbars that carry a title other than the app name and blanks the title of those it
 * accepts. showMessage passes text to the shared MessagePresenter.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarHelper;
import actionbar.ActionBarTitleSetter;

import app.bootstrap.StringRes2;

import messaging.MessagePresenter;
import messaging.MessageProvider;

/**
 * Provide the easy way to setup toolbar's title.
 *
 * In this Activity, we throw the exception, please use
 * {@link NyActionBarActivity#setActionBarTitle(String)}
 * and {@link NyActionBarActivity#setActionBarTitle(int)}
 * when you want to init the title.
 *
 */
public abstract class NyActionBarActivity extends NyBaseActionBarActivity implements ActionBarTitleSetter {

    public ActionBarHelper actionBarHelper = new ActionBarHelper();

    public void setActionBarTitle(@NonNull String title) {
        // DISPLAY_SHOW_CUSTOM as the sole option hides the built-in title, so only the helper's
        // view shows. A support action bar must already be set, because getSupportActionBar
        // returns null otherwise.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBarHelper.setTitle(title, this);
    }

    public void setActionBarWithCustomView(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            this.actionBarHelper.setCustomView(view, this, Gravity.LEFT);
    }

    public void setActionBarWithCustomViewMatchParent(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            this.actionBarHelper.setCustomViewMatchParent(view, this);
    }

    public void showMessage(String msg) {
        // The provider's delegate is cast without a check, so a delegate that is not a
        // MessagePresenter throws ClassCastException here.
        MessagePresenter messagePresenter = ((MessagePresenter) MessageProvider.getInstance().delegate);
        messagePresenter.show(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        if (null != toolbar) {
            // A toolbar with an empty title or with the app name as its title passes. Any other
            // title throws before the superclass setup runs.
            if (!TextUtils.isEmpty(toolbar.getTitle())
                    && !toolbar.getTitle().equals(getString(StringRes2.app_name))) {
                throw new IllegalStateException("Use setActionBarTitle() instead");
            }
            toolbar.setTitle("");
        }
        super.setSupportActionBar(toolbar);
    }

    @Override
    public void setActionBarTitle(@StringRes int resId) {
        // Resolves the resource to a string, then follows the same path as the String overload.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBarHelper.setTitle(this.getString(resId), this);
    }

}
