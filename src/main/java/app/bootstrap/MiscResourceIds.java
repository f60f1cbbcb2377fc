/*
 * Integer IDs for raw and other resources, read by field name; they must match the packaged
 * resources.
 */
package app.bootstrap;

public final class MiscResourceIds {

    public static final int bg_sidebar_card = 2131820544;
    public static final int firebase_common_keep = 2131820545;
    public static final int info = 2131820546;
    public static final int theme_json = 2131820547;
    public static final int theme_json_old = 2131820548;
}
