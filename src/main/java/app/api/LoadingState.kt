package app.api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * The request for the member's hash info, as a block run in a coroutine scope for the shop
 * [shopId]. [completion] is the continuation of a compiled suspend lambda; a new block takes null.
 */
class LoadingState(
    private val shopId: Int,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Response<GetVIPMemberHashInfoResponse> {

    override suspend fun invoke(scope: CoroutineScope): Response<GetVIPMemberHashInfoResponse> =
        TorlaNixApiClientV2.webApiServiceKt.getVIPMemberHashInfo(shopId)
}
