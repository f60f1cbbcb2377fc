/*
 * An RxJava BiFunction that joins locations to coupon items by copying a location's name into a
 * coupon's remark wherever the location id equals the coupon's count. Items are changed in place
 * and the same list is returned. The adapter then shows that remark as the store name.
 */
package app.coupon.history;

import app.data.item.ItemData;
import com.torlanix.data.model.newo2o.LocationListDataList;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public final class CouponLocationNameJoiner implements BiFunction<ArrayList<LocationListDataList>, List<ItemData>, List<ItemData>> {

    public static final CouponLocationNameJoiner instance = new CouponLocationNameJoiner();

    @Override
    public List<ItemData> apply(@io.reactivex.annotations.NonNull ArrayList<LocationListDataList> locationListDataList,
            @io.reactivex.annotations.NonNull List<ItemData> couponItemDataList) {
        for (ItemData item : couponItemDataList) {
            // Coupons with a null count are skipped. If several locations match, the last match in
            // the list sets the remark.
            if (item.count != null) {
                for (LocationListDataList location : locationListDataList) {
                    if (location.getId() == item.count) {
                        item.remark = location.getName();
                    }
                }
            }
        }
        return couponItemDataList;
    }
}
