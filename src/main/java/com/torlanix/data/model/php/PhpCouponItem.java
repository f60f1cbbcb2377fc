/*
 * Groups a coupon's settings, its content uuid and its shop title with a take period. Only the
 * coupon has a getter; the other parts are read from their public fields.
 */
package com.torlanix.data.model.php;

/**
 * A shop coupon in the coupon list.
 */
public class PhpCouponItem {

    public Coupon coupon;

    public Content content;

    public Shop shop;

    /**
     * Kept as text alongside the timestamps; no parsing here ties it to them.
     */
    public String end_date;

    /** The take period in epoch milliseconds. */
    public long start_date_timestamp;

    /**
     * End of the take period, in the same epoch milliseconds as start_date_timestamp.
     */
    public long end_date_timestamp;

    public Coupon getCoupon() {
        return coupon;
    }

    public static class Coupon {
        public int id;
        public String name;
        public String kind;
        public String type;
        public boolean isEnabled;
        public int count_limit;
        public int usage_limit;
        public boolean user_take_status;
        public boolean user_usage_status;
        public String use_end_date;
    }

    public static class Content {
        public String uuid;
    }

    public static class Shop {
        public String title;
    }
}
