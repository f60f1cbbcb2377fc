/*
 * Four promotion kinds: promotion, free gift, both, or none.
 */
package app.promotion3;

public enum PromotionType {
    Promotion,
    FreeGift,
    PromotionAndFreeGift,
    None
}
