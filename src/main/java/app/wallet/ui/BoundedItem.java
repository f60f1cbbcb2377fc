/*
 * Generic marker interface with no members; its type argument must extend BaseItem.
 */
package app.wallet.ui;

public interface BoundedItem<T extends BaseItem> {
}
