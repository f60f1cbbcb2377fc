package censor;

/** The censor login answer of the current main-screen session; the main screen resets it on create. */
public class CensorStateHolder {
    public static final CensorStateHolder instance = new CensorStateHolder();

    public Boolean loginPassed;

    public void reset(Boolean loginPassed) {
        this.loginPassed = loginPassed;
    }
}
