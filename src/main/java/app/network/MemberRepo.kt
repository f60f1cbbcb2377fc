package app.network

import app.api.MemberApiResponse
import app.api.MemberCardApi
import app.api.MemberPersonalInfoData
import retrofit2.Response

/** The member's own data on the server. */
object MemberRepo {
    /** The profile photo and membership cards the member has in the shop [shopId]. */
    suspend fun fetchMemberInfo(shopId: Int): Response<MemberApiResponse<MemberPersonalInfoData>> =
        MemberCardApi.service.getMemberPersonalInfo(shopId)
}
