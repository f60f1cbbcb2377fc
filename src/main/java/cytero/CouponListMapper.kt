package cytero

import app.coupon.checkdata.CouponCheckData
import com.torlanix.graphql.api.CouponListQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function

/** The coupons of the response with their period; entries without an id are left out. */
object CouponListMapper : Function<GraphQLResponse<CouponListQuery.Data>, List<CouponCheckData>> {
    override fun apply(response: GraphQLResponse<CouponListQuery.Data>): List<CouponCheckData> =
        response.data?.couponList.orEmpty().filterNotNull().filter { it.id != null }.map {
            CouponCheckData(it.id!!, it.startDateTime ?: 0L, it.endDateTime ?: Long.MAX_VALUE, it.kind ?: "")
        }
}
