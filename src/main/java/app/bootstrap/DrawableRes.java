package app.bootstrap;

/** Drawable resource ids of the app, taken from its R class. */
public final class DrawableRes {
    public static final int icon_common_album = com.torlanix.R.drawable.icon_common_album;
    public static final int icon_common_article = com.torlanix.R.drawable.icon_common_article;
    public static final int icon_common_video = com.torlanix.R.drawable.icon_common_video;
    public static final int logo_nav = com.torlanix.R.drawable.logo_nav;
    public static final int shoplogo_brand = com.torlanix.R.drawable.shoplogo_brand;
}
