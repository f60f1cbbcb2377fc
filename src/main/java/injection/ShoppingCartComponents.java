package injection;

/**
 * Hands out the one cart component of the process, made on first use.
 */
public final class ShoppingCartComponents {

    private static ShoppingCartComponent component;

    private ShoppingCartComponents() {
    }

    public static synchronized Object get() {
        if (component == null) {
            component = new ShoppingCartComponent();
        }
        return component;
    }
}
