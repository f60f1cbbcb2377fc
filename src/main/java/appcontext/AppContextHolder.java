package appcontext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import config.NyConfig;

/**
 * Hands out the application context (the one NyApp gives NyConfig when the process starts) to
 * code that has no context of its own.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder current() {
        return INSTANCE;
    }

    /** The application context; throws while the app has not attached one. */
    public static Context get() {
        Context context = NyConfig.INSTANCE.getAppContext();
        if (context == null) {
            throw new IllegalStateException("The application context is not set yet");
        }
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return get();
    }

    public Resources getResources() {
        return get().getResources();
    }

    /** The placeholder shown where an image is missing or still loading. */
    public Drawable getDefaultDrawable() {
        return ContextCompat.getDrawable(get(), com.torlanix.R.drawable.bg_default);
    }
}
