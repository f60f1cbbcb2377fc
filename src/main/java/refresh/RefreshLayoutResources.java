package refresh;

/** Layout resource ids of the app, taken from its R class. */
public final class RefreshLayoutResources {
    public static final int swipe_refresh_widget = com.torlanix.R.layout.swipe_refresh_widget;
}
