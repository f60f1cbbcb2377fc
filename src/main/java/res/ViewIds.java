package res;

/** View id resource ids of the app, taken from its R class. */
public final class ViewIds {
    public static final int pager = com.torlanix.R.id.pager;
    public static final int slidingtab_tab = com.torlanix.R.id.slidingtab_tab;
}
