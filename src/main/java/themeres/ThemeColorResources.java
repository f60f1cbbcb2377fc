package themeres;

/** Colour resource ids of the app, taken from its R class. */
public final class ThemeColorResources {
    public static final int outline_point_finished = com.torlanix.R.color.outline_point_finished;
}
