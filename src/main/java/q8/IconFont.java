package q8;

/** Glyph strings of the app's icon font. */
public final class IconFont {
    public static final int icon_common_fav = com.torlanix.R.string.icon_common_fav;
    public static final int icon_common_fav_active = com.torlanix.R.string.icon_common_fav_active;
}
