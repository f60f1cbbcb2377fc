/*
 * The contract the coupon-history screen implements for its presenter: show and hide loading, show
 * a message, and render the history rows.
 */
package app.coupon.history;

import app.coupon.history.model.CouponHistoryItem;
import app.mvp.BaseView;

import java.util.List;

public interface CouponHistoryView extends BaseView<CouponHistoryPresenter> {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showItems(List<CouponHistoryItem> coupons);

}
