package cytero;

/**
 * A coupon's discount type: an amount off or a percentage off, either fixed by the shop or
 * worked out per order.
 */
public final class DiscountTypes {

    public static final String PRICE = "ByPrice";
    public static final String PERCENT = "ByPercent";
    public static final String FIXED_PRICE = "FixedByPrice";
    public static final String FIXED_PERCENT = "FixedByPercent";

    private DiscountTypes() {
    }

    public static boolean isPriceType(String type) {
        return PRICE.equals(type) || FIXED_PRICE.equals(type);
    }

    public static boolean isPercentType(String type) {
        return PERCENT.equals(type) || FIXED_PERCENT.equals(type);
    }

    public static boolean isFixedPriceType(String type) {
        return FIXED_PRICE.equals(type);
    }

    public static boolean isFixedPercentType(String type) {
        return FIXED_PERCENT.equals(type);
    }
}
