package style;

/** Style resource ids of the app, taken from its R class. */
public final class CustomStyleResources {
    public static final int CustomDialogFragment = com.torlanix.R.style.CustomDialogFragment;
}
