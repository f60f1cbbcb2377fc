/*
 * Common contract for promotion rows: each row reports an int type code.
 */
package app.promotion2;

public interface PromotionItem<T> {
    int getType();
}
