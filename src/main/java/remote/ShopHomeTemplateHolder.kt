package remote

import com.torlanix.base.api.TorlaNixApiClientV2

/**
 * Holds the client of the Facebook Graph API that the fan-page screens read from.
 */
class ShopHomeTemplateHolder private constructor() {
    @JvmField
    val service: Any = TorlaNixApiClientV2.facebookApiService

    companion object {
        @JvmField
        val instance = ShopHomeTemplateHolder()
    }
}
