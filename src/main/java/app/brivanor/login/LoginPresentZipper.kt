/*
 * Adapts the seven-value combiner of Flowable.zip to MemberLoginResultHandler by passing the
 * values straight through. The type arguments fix the source order in handleLoginStatus: VIP data,
 * merged favorites string, favorite-list GraphQL response, display settings, CyteRo response, PHP
 * coupon response, register present.
 */
package app.brivanor.login

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.graphql.api.FavoriteListQuery
import io.reactivex.functions.Function7
import graphql.GraphQLResponse

/**
 * Receives the results from the RxJava Flowable.zip from the handleLoginStatus method.
 */
class LoginPresentZipper(private val delegate: MemberLoginResultHandler) : Function7<VipMemberDataRoot, String, GraphQLResponse<FavoriteListQuery.Data>, VIPMemberDisplaySettings, CyteRoFirstDownloadByAutoResponse, PhpCouponFirstDownloadByAutoResponse, MemberRegisterPresent, Any> {


    override fun apply(
        t1: VipMemberDataRoot,
        t2: String,
        t3: GraphQLResponse<FavoriteListQuery.Data>,
        t4: VIPMemberDisplaySettings,
        t5: CyteRoFirstDownloadByAutoResponse,
        t6: PhpCouponFirstDownloadByAutoResponse,
        t7: MemberRegisterPresent
    ): Any {
        // The handler's return value becomes the single item the zip emits, which
        // PresentResultConsumer receives in handleLoginStatus.
        return delegate.invoke(t1, t2, t3, t4, t5, t6, t7)
    }
}
