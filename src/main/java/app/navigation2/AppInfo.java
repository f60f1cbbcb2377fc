package app.navigation2;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.AppConfig;

/** Facts about the running app and small helpers its screens share. */
public final class AppInfo {

    private AppInfo() {
    }

    /** The app's version name, as the member-zone APIs want it. */
    public static String getAppVersionName() {
        String version = AppConfig.versionName;
        return version == null ? "" : version;
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * An image address without its scheme ("//host/x"), for the views to put "https:" before it;
     * a bare path gets the shop's web host.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("https:")) {
            return trimmed.substring("https:".length());
        }
        if (trimmed.startsWith("http:")) {
            return trimmed.substring("http:".length());
        }
        if (trimmed.startsWith("//")) {
            return trimmed;
        }
        if (trimmed.startsWith("/")) {
            return "//" + AppConfig.getWebHost() + trimmed;
        }
        return "//" + trimmed;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context context, CharSequence message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
