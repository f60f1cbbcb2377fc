/*
 * Loads brand identity settings, an outer point and the shop introduction for the shop main
 * screen. Each method is a suspend call, and any of them can throw ApiErrorException, which
 * callers catch. Only getOuterPoint can return null by design.
 */
package app.crm

import api.BrandIdentityRequest
import app.api.OuterPointApi
import api.ShopIntroductionRequest
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api.ApiReturnCode
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ShopMainRepo {

    suspend fun getBrandIdentity(brandId: Int): CustomizeBrandData {
        // Make the query and parse the data from the response.
        val query = BrandIdentityQuery(brandId)
        val call = withContext(Dispatchers.IO, BrandIdentityRequest(query, null))
        // A null call result or null data yields an empty CustomizeBrandData instead of an error.
        val data = call?.data ?: return CustomizeBrandData()

        val customLinkGroupA: BrandIdentityQuery.VipMemberCustomLinkGroup01? =
            data.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
        val customLinkGroupB: BrandIdentityQuery.VipMemberCustomLinkGroup02? =
            data.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
        val outerUserPointA: BrandIdentityQuery.OuterUserPoint? =
            data.welcomePage?.customizedBrandIdentityDisplaySettings?.outerUserPoint

        // All three settings objects are always created, so callers get non-null settings. When a
        // group is missing from the response, its text and URL stay null.
        return CustomizeBrandData().apply {
            OuterUserPoint = CustomizeBrandSetting()
            VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
            VipMemberCustomLinkGroup02 = CustomizeBrandSetting()

            VipMemberCustomLinkGroup01.DisplayText = customLinkGroupA?.displayText

            VipMemberCustomLinkGroup01.Url = customLinkGroupA?.url

            VipMemberCustomLinkGroup02.DisplayText = customLinkGroupB?.displayText

            VipMemberCustomLinkGroup02.Url = customLinkGroupB?.url

            OuterUserPoint.DisplayText = outerUserPointA?.displayText

            OuterUserPoint.Url = outerUserPointA?.url

        }

    }

    suspend fun getOuterPoint(pointId: String): OuterPoint? {
        val result = OuterPointApi.getOuterPoint(pointId)
        // A code that maps to API0001 returns the result and one that maps to API0002 returns
        // null. Any other code throws with the server's message.
        return when (ApiReturnCode.from(result.ReturnCode)) {
            ApiReturnCode.API0001 -> result
            ApiReturnCode.API0002 -> null
            else                  -> throw ApiErrorException(result.Message)
        }
    }

    suspend fun getShopIntroduction(): ShopIntroduction? {
        val shopId = AppConfig.instance.getShopId()
        val response: Response<ShopIntroduction> = withContext(Dispatchers.IO, ShopIntroductionRequest(shopId, null))
        // Success needs both a successful HTTP status and no error body. A null body is still
        // returned as null, while any other case throws with the HTTP message.
        if (response.isSuccessful && response.errorBody() == null) {
            return response.body()
        } else {
            throw ApiErrorException(response.message())
        }
    }
}
