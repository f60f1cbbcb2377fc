package app.coupon.history;

/** Loads the coupon history for its view. */
public interface CouponHistoryPresenter {

    void loadHistory();

    /** Drops the requests still running. */
    void stop();
}
