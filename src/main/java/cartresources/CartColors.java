package cartresources;

/** Colour resource ids of the app, taken from its R class. */
public final class CartColors {
    public static final int cms_color_regularRed = com.torlanix.R.color.cms_color_regularRed;
}
