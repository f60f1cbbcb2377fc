package app.resources;

/** Layout resource ids of the app, taken from its R class. */
public final class ResourceLayouts {
    public static final int blur_notify_dialog_layout = com.torlanix.R.layout.blur_notify_dialog_layout;
}
