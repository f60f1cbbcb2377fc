/*
 * Supplies the app name, context, resources and logo drawables to AppResourceSource consumers by
 * reading AppContext's static fields, so an AppContext must be constructed before any getter here
 * is called.
 */
package app.bootstrap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import appresource.AppResourceSource;

public class AppResources implements AppResourceSource {

    /**
     * The AppContext argument is not kept; every getter goes straight to the statics.
     */
    public AppResources(AppContext appContext) {
    }

    @Override
    public Context getContext() {
        return AppContext.context;
    }

    @Override
    public String getAppName() {
        return "ExampleShop";
    }

    @Override
    public Drawable getLogoDrawable() {
        return AppContext.application.getResources().getDrawable(DrawableRes.logo_nav);
    }

    @Override
    public Drawable getBrandLogoDrawable() {
        return AppContext.application.getResources().getDrawable(DrawableRes.shoplogo_brand);
    }

    @Override
    public Resources getResources() {
        return AppContext.getResources();
    }

}
