package com.torlanix.module.coupon.ui.list;

/** Drives a coupon list; its listener reloads the list. */
public class CouponListController {

    public final Listener listener;

    public CouponListController(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void refresh();
    }
}
