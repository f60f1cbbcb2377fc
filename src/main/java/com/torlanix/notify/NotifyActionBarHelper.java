/*
 * Finds the AppCompatActivity behind a view's context and puts that view into the activity's
 * support action bar as a full-size custom view. It first sets the view's title text to the
 * notification tab title and hides the bar's built-in title.
 */
package com.torlanix.notify;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.bootstrap.IdRes;
import config.AppConfig;

/** Puts the notification centre's own bar (title, mark-all-read) into the host's action bar. */
public final class NotifyActionBarHelper {
    private NotifyActionBarHelper() {
    }

    public static void setupActionBar(View actionBarView, AppConfig config) {
        AppCompatActivity activity = activityOf(actionBarView.getContext());
        // Without an AppCompatActivity or a support action bar, the view is left untouched.
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }
        TextView title = actionBarView.findViewById(IdRes.actionbar_title);
        title.setText(com.torlanix.R.string.notify_tab_title);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    private static AppCompatActivity activityOf(Context context) {
        // View contexts can be wrappers such as a themed context, so base contexts are unwrapped
        // until an AppCompatActivity turns up. Reaching a context that is not a wrapper returns
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
