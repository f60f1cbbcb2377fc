/*
 * Handles a web URL that needs the app registered for AppChannel.Line. It reads that app's
 * installed versionCode from PackageManager and compares it with the minimum in AppConfig. When
 * the installed version is high enough, it opens home and then the URL through an ACTION_VIEW
 * intent. When the app is too old or not installed, showInstallDialog offers its store page or
 * closes the activity.
 */
package com.torlanix.web.webStrategy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebStrategy;

import config.AppConfig;
import channel.AppChannel;
import navigation.ActivityFinisher;
import app.bootstrap.StringRes2;
import app.navigation2.Navigator;

/**
 * 若已安裝足夠版本的LINE則開啟網址，否則提示使用者前往商店安裝LINE
 */
public class AppInstallHandler implements WebStrategy {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        try {
            PackageManager packageManager = activity.getPackageManager();
            AppConfig appConfig = AppConfig.AppSettingsInstance;
            AppChannel appChannel = AppChannel.Line;
            // getPackageInfo throws NameNotFoundException when the package is absent. The catch
            // below turns that into the same prompt as an outdated version.
            int versionCode = packageManager.getPackageInfo(appConfig.getAppInfo(appChannel).getPackageName(), 0).versionCode;
            // Equal versions pass: with a minimum of 100, an installed 100 opens the URL, while 99
            // shows the dialog.
            if (appConfig.getAppInfo(appChannel).getMinVersionCode() <= versionCode) {
                Navigator.openHome(activity);

                Uri uri = Uri.parse(url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                showInstallDialog(activity);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            showInstallDialog(activity);
        }
    }

    public final void showInstallDialog(final Activity activity) {
        // The dialog is not cancelable, so the user must pick one of its two buttons to dismiss
        // it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringRes2.web_flow_line_no_install_title))
                .setMessage(activity.getString(StringRes2.web_flow_line_no_install_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringRes2.web_flow_line_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig appConfig = AppConfig.AppSettingsInstance;
                        // The market: scheme targets the package's store page. startActivity
                        // throws ActivityNotFoundException if no installed app handles that
                        // scheme.
                        String url = "market://details?id=" + appConfig.getAppInfo(AppChannel.Line).getPackageName();
                        Navigator.openHome(activity);
                        Uri uri = Uri.parse(url);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                })
                .setNegativeButton(activity.getString(StringRes2.web_flow_line_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        ActivityFinisher.afterFinish(activity);
                    }
                })
                .show();
    }
}
