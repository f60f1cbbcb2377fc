package s2;

/**
 * The kinds of promotion the promotion page knows, by the promotion's type name and discount type
 * name. Types one to five collect products in a basket until the promotion is reached; six to
 * eleven are shown as a plain list.
 * <pre>
 * 1 ReachQty    + ByPrice     buy N, an amount off
 * 2 ReachQty    + ByPercent   buy N, a percentage off
 * 3 ReachQty    + Bundle      N for a price
 * 4 ReachPrice  + ByPrice     spend X, an amount off
 * 5 CrmMemberTier... (any)    members of some tiers only, e.g. CrmMemberTierTotalPrice
 * 6 ReachPrice  + ByPercent   spend X, a percentage off
 * 7 Discount    + ByPrice     an amount off
 * 8 Discount    + ByPercent   a percentage off
 * 9 ReachQty    + FreeGift    buy N, get a gift
 * 10 ReachPrice + FreeGift    spend X, get a gift
 * 11 Bundle (any)             products bought together
 * </pre>
 */
public final class PromotionTypes {

    public static final String REACH_QTY = "ReachQty";
    public static final String REACH_PRICE = "ReachPrice";
    public static final String DISCOUNT = "Discount";
    public static final String CRM_MEMBER_TIER = "CrmMemberTier";
    public static final String BUNDLE = "Bundle";

    public static final String DISCOUNT_PRICE = "ByPrice";
    public static final String DISCOUNT_RATE = "ByPercent";
    public static final String FIXED_PRICE = "Bundle";
    public static final String FREE_GIFT = "FreeGift";

    private PromotionTypes() {
    }

    private static boolean is(String typeDef, String discountTypeDef, String type, String discountType) {
        return type.equals(typeDef) && discountType.equals(discountTypeDef);
    }

    public static boolean isTypeOne(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_QTY, DISCOUNT_PRICE);
    }

    public static boolean isTypeTwo(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_QTY, DISCOUNT_RATE);
    }

    public static boolean isTypeThree(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_QTY, FIXED_PRICE);
    }

    public static boolean isTypeFour(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_PRICE, DISCOUNT_PRICE);
    }

    public static boolean isTypeFive(String typeDef, String discountTypeDef) {
        return typeDef != null && typeDef.startsWith(CRM_MEMBER_TIER);
    }

    public static boolean isTypeSix(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_PRICE, DISCOUNT_RATE);
    }

    public static boolean isTypeSeven(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, DISCOUNT, DISCOUNT_PRICE);
    }

    public static boolean isTypeEight(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, DISCOUNT, DISCOUNT_RATE);
    }

    public static boolean isTypeNine(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_QTY, FREE_GIFT);
    }

    public static boolean isTypeTen(String typeDef, String discountTypeDef) {
        return is(typeDef, discountTypeDef, REACH_PRICE, FREE_GIFT);
    }

    public static boolean isTypeEleven(String typeDef, String discountTypeDef) {
        return BUNDLE.equals(typeDef);
    }
}
