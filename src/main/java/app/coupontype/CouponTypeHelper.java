package app.coupontype;

/** Coupon kinds by their type code. */
public final class CouponTypeHelper {

    /** A gift coupon: it is exchanged for a gift at a store rather than taken off a price. */
    public static final String GIFT = "Gift";

    private CouponTypeHelper() {
    }

    public static boolean isGiftCoupon(String couponType) {
        return GIFT.equals(couponType);
    }
}
