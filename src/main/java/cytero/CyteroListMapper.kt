/*
 * Maps a CyteRo list query response to CyteRoDetail objects inside an RxJava chain, filling one
 * new detail per entry field by field.
 */
package cytero

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.CyteRoListQuery
import graphql.GraphQLResponse
import io.reactivex.functions.Function
import java.math.BigDecimal

/** The e-coupons of the response as details; entries without an id are left out. */
object CyteroListMapper : Function<GraphQLResponse<CyteRoListQuery.Data>, List<CyteRoDetail>> {
    /**
     * A response with no data gives an empty list, not an error.
     */
    override fun apply(response: GraphQLResponse<CyteRoListQuery.Data>): List<CyteRoDetail> =
        response.data?.cyteRoList.orEmpty().filterNotNull().filter { it.id != null }.map {
            CyteRoDetail().apply {
                // The id filter above makes this !! unable to throw.
                Id = it.id!!
                TypeDef = it.typeDef
                Name = it.name
                DiscountPrice = it.discountPrice?.let { price -> BigDecimal.valueOf(price) }
                // A missing start time stays null, and CyteRoHelper.isNewCustomer then counts
                // every customer as new.
                StartDateTime = it.startDateTime?.let { time -> TorlanixDate(time, "+00:00") }
                EndDateTime = it.endDateTime?.let { time -> TorlanixDate(time, "+00:00") }
            }
        }
}
