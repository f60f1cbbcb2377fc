package homeitem;

/**
 * A row of the shop home list.
 */
public abstract class HomeItemData {

    /**
     * The server object a row was made from.
     */
    public static class Source {
        public final Object payload;

        public Source(Object payload) {
            this.payload = payload;
        }
    }

    public abstract HomeItemType getType();
}
