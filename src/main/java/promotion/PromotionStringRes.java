package promotion;

/** String resource ids of the app, taken from its R class. */
public final class PromotionStringRes {
    public static final int promotion_discount_header_coming_to_end = com.torlanix.R.string.promotion_discount_header_coming_to_end;
    public static final int promotion_discount_header_newest = com.torlanix.R.string.promotion_discount_header_newest;
}
