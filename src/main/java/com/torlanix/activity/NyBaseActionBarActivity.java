/*
 * Base activity that applies the app locale to the base context and to the configuration, colors
 * the status bar from the theme, styles toolbars and their overflow icon, and listens for Play
 * in-app update progress. Connectivity is watched by a broadcast receiver that is registered when
 * the window gains focus, if receiverEnabled is set, and unregistered in onPause. Any overlay view
 * is also removed on pause. The update listener is registered in onCreate and dropped in onDestroy
 * or once the install reaches a final status.
 */
package com.torlanix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import actionbar.OverlayHelper;

import app.bootstrap.AppContext;

import appcontext.AppContextHolder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import common.ConnectivityHelper;
import common.ConnectivityReceiver;

import locale.LanguageUtils;

import theme.ColorRes;
import app.resources.ErrorStringRes;

import theme.ActionBarStyle;
import theme.ColorUtils;
import theme.ThemeManager;

import toolbarstyle.ToolbarStyleProvider;
import toolbarstyle.ToolbarStyler;

import app.ui.tradesorder.UpdateActionListener;

public class NyBaseActionBarActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static final int IN_APP_UPDATE_REQUEST_CODE = 0;

    public OverlayHelper windowHelper = new OverlayHelper();
    public ConnectivityHelper connectivityHelper = new ConnectivityHelper();

    /**
     * Subclasses can set this to false so the connectivity receiver is not registered on focus.
     */
    public boolean receiverEnabled = true;

    public AppUpdateManager appUpdateManager;

    public final void removeOverlay() {
        OverlayHelper windowHelper = this.windowHelper;
        View overlayView = windowHelper.overlayView;
        // There is nothing to remove when no overlay view is held; otherwise the WindowManager is
        // taken from that view's own context.
        if (overlayView != null) {
            windowHelper.remove((WindowManager) overlayView.getContext().getSystemService(Context.WINDOW_SERVICE));
        }
    }

    /**
     * Elevation applied to the action bar on each resume; subclasses override this to change it.
     */
    public ActionBarStyle getElevationLevel() {
        return ActionBarStyle.LevelOne;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Sets the locale returned by LanguageUtils on each configuration override, so resources
        // resolve in that language rather than the device default.
        overrideConfiguration.setLocale(LanguageUtils.getLocale(this));

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Under Robolectric the base context is used as is. Otherwise both the activity's base
        // context and the global AppContext.context are wrapped by LanguageUtils, and the current
        // configuration is applied again so the locale override takes effect.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(LanguageUtils.wrap(newBase));
            AppContext.context = LanguageUtils.wrap(AppContext.context);
            applyOverrideConfiguration(newBase.getResources().getConfiguration());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration pairs with the unregister in onDestroy; onStateUpdate may also
        // unregister earlier when a final status arrives.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);

        Window window = getWindow();
        // setStatusBarColor has an effect only when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ThemeManager.getInstance().getStatusBarColor(AppContextHolder.getInstance().getContext().getColor(ColorRes.bg_statusbar), ColorRes.default_main_theme_color_darken));
    }

    @Override
    public void onDestroy() {
        appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeOverlay();
        ConnectivityHelper connectivityHelper = this.connectivityHelper;
        BroadcastReceiver receiver = connectivityHelper.receiver;
        // The field is set to null after unregistering, so a second pause does not unregister the
        // same receiver twice, which Android rejects, and the next focus gain registers a fresh
        // receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
            connectivityHelper.receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Elevation is applied again on each resume, so a subclass's getElevationLevel takes
        // effect.
        ActionBarStyle.elevate(this, getElevationLevel());
    }

    /**
     * Callback invoked when the in-app update install state changes.
     * @param installState contains data relevant to in-app update
     */
    @Override
    public void onStateUpdate(@NonNull InstallState installState) {
        switch (installState.installStatus()) {
            // When the download finishes, a long snackbar whose OK action runs
            // UpdateActionListener is shown, but only while this window has focus. The listener
            // stays registered in this case.
            case InstallStatus.DOWNLOADED:
                if (hasWindowFocus()) {
                    Snackbar snackbar = Snackbar.make(
                            getWindow().getDecorView().findViewById(android.R.id.content),
                            getString(ErrorStringRes.in_app_update_downloaded),
                            Snackbar.LENGTH_LONG
                    );
                    snackbar.setAction(
                            getString(ErrorStringRes.ok),
                            new UpdateActionListener(this)
                    );
                    snackbar.setBackgroundTint(getColor(ColorRes.snack_bar_background));
                    snackbar.setTextColor(getColor(ColorRes.cms_color_white));
                    snackbar.setActionTextColor(getColor(ColorRes.cms_color_regularBlue));
                    snackbar.show();
                }
                return;
            // Final or unusable statuses stop listening, so no further updates reach this
            // activity.
            case InstallStatus.CANCELED:
            case InstallStatus.FAILED:
            case InstallStatus.INSTALLED:
            case InstallStatus.REQUIRES_UI_INTENT:
            case InstallStatus.UNKNOWN:
                appUpdateManager.unregisterListener(this);
                return;
            default:
                // Pending, downloading and installing keep the listener registered.
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain replaces any existing receiver: the old one is unregistered first, so at
        // most one is registered at a time through this path.
        if (hasFocus && receiverEnabled) {
            ConnectivityHelper connectivityHelper = this.connectivityHelper;
            ConnectivityHelper.Listener listener = new ConnectivityHelper.Listener() {
            };
            BroadcastReceiver receiver = connectivityHelper.receiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            // The new receiver is stored in the helper as it is registered, so onPause can find it
            // and unregister it; it receives connectivity-change broadcasts.
            registerReceiver(connectivityHelper.receiver = new ConnectivityReceiver(connectivityHelper, listener, this),
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // The toolbar is dereferenced below, so callers must pass a non-null toolbar.
        super.setSupportActionBar(toolbar);
        ((ToolbarStyler) ToolbarStyleProvider.getInstance().delegate).apply(toolbar);

        // Update the color of the overflow menu icon
        Drawable drawable = toolbar.getOverflowIcon();
        // The icon is wrapped and mutated before tinting, so the tint applies to this copy and not
        // to drawable state shared with other toolbars.
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), ThemeManager.getInstance().getSubThemeColor(ColorUtils.getThemeColor(), ColorRes.default_sub_theme_color));
            toolbar.setOverflowIcon(drawable);
        }
    }
}
