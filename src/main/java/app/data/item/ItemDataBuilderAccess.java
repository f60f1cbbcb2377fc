package app.data.item;

/**
 * The type of the ItemData constructor's second parameter, which marks a call made with a filled
 * ItemDataBuilder; it holds no state.
 */
public final class ItemDataBuilderAccess {
}
