/*
 * Takes the text after the last "errMsg=" in the URL, URL-decodes it as UTF-8, and shows it as the
 * message of an ErrorDialogFragment. Confirming the dialog starts MainActivity with NEW_TASK and
 * CLEAR_TOP.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.MainActivity;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.web.WebStrategy;

import java.net.URLDecoder;

import app.resources.ErrorStringRes;
import s4.DialogHelper2;
import app.bootstrap.StringRes2;

/**
 * 開啟一個有錯誤訊息的對話盒來顯示錯誤
 * 使用URLDecoder將網址傳進來的內容解碼才能正常顯示對話盒
 */
public class ErrorMessageHandler implements WebStrategy {
    @Override
    public void handle(final FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        url = URLDecoder.decode(url.substring(url.lastIndexOf("errMsg=") + "errMsg=".length()), "UTF-8");

        String positiveButtonTitle = activity.getString(ErrorStringRes.dialog_error_title);
        String title = activity.getString(StringRes2.attention);
        String message = url;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 確認觸發的行為
                Intent startMainActivity = new Intent(activity, MainActivity.class);
                startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(startMainActivity);
            }
        };

        FragmentManager fragmentManagerForErrorDialog = activity.getSupportFragmentManager();
        ErrorDialogFragment fragment2 = new ErrorDialogFragment();
        fragment2.clickListener = listener;
        // Title and message go in as fragment arguments under the keys "title" and "message". The
        // click listener is assigned to a field on the fragment instead.
        DialogHelper2.putArguments("title", title, "message", message, fragment2);
        fragment2.show(fragmentManagerForErrorDialog, "com.torlanix.dialog.errorDialog");
    }
}
