package res;

/** Layout resource ids of the app, taken from its R class. */
public final class Layouts {
    public static final int tab_pager = com.torlanix.R.layout.tab_pager;
}
