package app.resources;

/** Colour resource ids of the app, taken from its R class. */
public final class ResourceColors {
    public static final int ui_default = com.torlanix.R.color.ui_default;
}
