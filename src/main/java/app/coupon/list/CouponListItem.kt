/*
 * Pairs a coupon with the view type that CouponListAdapter uses to choose its row.
 */
package app.coupon.list

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem {
    val type: Int
    val item: PhpCouponItem
}
