package loginfactory;

/**
 * The login screens' module: what LoginButtonProvider supplies (the button styles and the helper
 * for outside apps) is provided in its name.
 */
public final class LoginModule {
}
