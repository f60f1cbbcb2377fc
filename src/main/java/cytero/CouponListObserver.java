/*
 * Receives the coupon list, stores it on the controller, marks coupons as loaded and asks the
 * controller to try picking a dialog again.
 */
package cytero;

import java.util.List;

import app.coupon.checkdata.CouponCheckData;
import rxutil.BaseObserver;

public class CouponListObserver extends BaseObserver<List<CouponCheckData>> {

    public final CyteroDialogController manager;

    public CouponListObserver(CyteroDialogController manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(List<CouponCheckData> list) {
        manager.coupons = list;
        manager.couponsLoaded = true;
        manager.showNextDialog();
    }
}
