package toolbarstyle;

/** Holds the styler every action bar toolbar goes through; ExtensionModule sets it. */
public class ToolbarStyleProvider {
    private static final ToolbarStyleProvider INSTANCE = new ToolbarStyleProvider();

    public Object delegate;

    public static ToolbarStyleProvider getInstance() {
        return INSTANCE;
    }
}
