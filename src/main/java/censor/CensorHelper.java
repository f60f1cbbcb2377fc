package censor;

/**
 * Censor mode of the shop (set by its censor level): while it is on, the app asks for a login
 * before showing member content. Whether this install is censored is learned once per process
 * from the app status check on the welcome page.
 */
public class CensorHelper {
    public static CensorHelper instance;

    private final int censorLevel;
    private boolean loaded;
    private boolean censored;

    public CensorHelper(int censorLevel) {
        this.censorLevel = censorLevel;
    }

    public boolean isCensorEnabled() {
        return censorLevel > 0;
    }

    public boolean isCensorLoaded() {
        return loaded;
    }

    public boolean isCensored() {
        return isCensorEnabled() && censored;
    }

    /** Records the app status check's answer. */
    public void setCensored(boolean censored) {
        this.censored = censored;
        this.loaded = true;
    }

    /** Forgets the answer, so the next welcome page asks again. */
    public void reset() {
        this.censored = false;
        this.loaded = false;
    }
}
