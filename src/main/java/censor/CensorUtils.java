package censor;

public final class CensorUtils {
    private CensorUtils() {
    }

    /** True when this install was found censored; false before NyApp made the helper. */
    public static boolean isCensored() {
        CensorHelper helper = CensorHelper.instance;
        return helper != null && helper.isCensored();
    }
}
