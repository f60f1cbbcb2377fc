/*
 * Builds a text with the app's package and version name, the Android release and API level, and
 * the device maker and model. It shows the text in an alert dialog with one OK button.
 */
package androidx.core.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/** Long press on the notification centre's title: shows the device and app versions. */
public final class VersionInfoLongClickListener implements View.OnLongClickListener {
    public final Fragment fragment;

    public VersionInfoLongClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        Context context = fragment.getContext();
        // A fragment without a context cannot show a dialog. Returning false leaves the long press
        // unhandled.
        if (context == null) {
            return false;
        }
        // The version stays empty if the lookup fails, so the text is still built.
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
        }
        String text = "App " + context.getPackageName() + " " + version
                + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL;
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
