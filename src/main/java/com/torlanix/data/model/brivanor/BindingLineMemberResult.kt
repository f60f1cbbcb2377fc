/*
 * Lists the LINE-binding outcomes the server can report, in two naming styles, with Unknown as the
 * fallback.
 */
package com.torlanix.data.model.brivanor

/**
 * The outcome of binding the member's LINE account, by the server's return code.
 */
enum class BindingLineMemberResult {
    Success, SuccessWithoutCoupon, BindingDuplication, NoLineId, NoFriendNoCouponCampaign, NoFriendHaveCouponCampaign,
    HadTakenCoupon, CouponTakenOver, BOUNDED_SUCCESSFUL, BOUNDED_SUCCESSFUL_NO_CAMPAIGN, BOUNDED_SUCCESSFUL_HAS_COUPONS,
    HAS_BOUND_LINE_MEMBER, V2_API_ERROR, NO_NEED_TO_ADD_FRIEND, NEED_TO_ADD_FRIEND, HAS_BEEN_USED_TOKEN, CAMPAIGN_ENDED,
    USER_INFO_MISSING, COUPON_INSUFFICIENT, COUPON_PROMOTION_ISSUE, Unknown;

    companion object {
        @JvmStatic
        fun from(returnCode: String): BindingLineMemberResult = values().firstOrNull { it.name.equals(returnCode, ignoreCase = true) } ?: Unknown
    }
}
