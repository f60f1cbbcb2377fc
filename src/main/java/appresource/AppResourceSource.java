package appresource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The app's name, logos and resources, as one source.
 */
public interface AppResourceSource {
    Context getContext();

    String getAppName();

    Drawable getLogoDrawable();

    Drawable getBrandLogoDrawable();

    Resources getResources();
}
