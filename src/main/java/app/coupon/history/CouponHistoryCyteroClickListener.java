package app.coupon.history;

import android.view.View;

import com.torlanix.module.coupon.ui.CouponRoute;
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenterImpl;

/**
 * Opens the coupon list route with the "cytero" argument through the presenter's navigator.
 */
public class CouponHistoryCyteroClickListener implements View.OnClickListener {

    public final CouponHistoryPresenterImpl presenter;

    public CouponHistoryCyteroClickListener(CouponHistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        this.presenter.navigator.navigate(CouponRoute.CouponList.getStopByScheme(), "cytero");
    }
}
