/*
 * Ignores the URL and shows an error dialog with a single OK button, whose click opens the home
 * screen from the same activity.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebStrategy;

import dialog.DialogHelper;
import app.bootstrap.StringRes2;
import app.navigation2.Navigator;

/**
 * 單純給訊息
 */
public class DialogOkHandler implements WebStrategy {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        // The message and button text come from string resources, so only the OK listener carries
        // behaviour. The remaining arguments are passed as null or false.
        DialogHelper.showDialog(activity, null,
                activity.getString(StringRes2.err_dialog_msg),
                activity.getString(StringRes2.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.openHome(activity);
                    }
                }, null, null, false, null);
    }
}
