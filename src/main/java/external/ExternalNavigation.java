package external;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import navigation.ActionCommand;

/** Opens a link outside the app (browser or the app that owns it). */
public class ExternalNavigation implements ActionCommand {
    public final String url;

    public ExternalNavigation(String url) {
        this.url = url;
    }

    @Override
    public void execute(@Nullable Context context) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens this link.
        }
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
