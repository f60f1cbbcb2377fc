package dialog;

/** String resource ids of the app, taken from its R class. */
public final class DialogStringRes {
    public static final int dialog_error_title = com.torlanix.R.string.dialog_error_title;
}
