/*
 * A navigation command that opens an external URL with a view intent. It ignores a null or empty
 * URL and a null context, and never asks for login.
 */
package navigation.target;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import navigation.ActionCommand;

/**
 * 導向一個 Url 的目標頁的 Navigation 物件
 */
public class UrlNavigation implements ActionCommand {

    /** 外部網址 */
    public String url;

    public UrlNavigation(String url) {
        this.url = url;
    }

    @Override
    public void execute(@Nullable Context context) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Uri.parse does not validate, so any non-empty string reaches the intent.
        Uri uri = Uri.parse(url);
        if (context != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
