package api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.shopinfo.ShopIntroduction
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.coroutines.Continuation

/** Fetches the shop's introduction; blocks, so run it off the main thread. */
class ShopIntroductionRequest(
    private val shopId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Response<ShopIntroduction> {
    override suspend fun invoke(scope: CoroutineScope): Response<ShopIntroduction> =
        TorlaNixApiClientV2.shopService.getShopIntroductionCall(shopId).execute()
}
