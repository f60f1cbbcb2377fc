package censor;

import config.AppConfig;

/**
 * The checks screens make before member content: whether a member is signed in, and whether this
 * install is censored (member content then stays hidden until a login).
 */
public final class CensorChecker {

    private CensorChecker() {
    }

    /** True while a member is signed in. */
    public static boolean isLoggedIn() {
        return AppConfig.INSTANCE.getMemberId() > 0;
    }

    /** True when this install was found censored. */
    public static boolean isCensored() {
        return CensorUtils.isCensored();
    }
}
