package messaging;

/** Holds the presenter screens show short messages with; ExtensionModule sets it. */
public class MessageProvider {
    private static final MessageProvider INSTANCE = new MessageProvider();

    public Object delegate;

    public static MessageProvider getInstance() {
        return INSTANCE;
    }
}
