package repository

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig

/** The shop's point activities; none when the answer carries no list. */
suspend fun getRewardPointList(): List<RewardPointList> =
    ResponseHelper.handle(TorlaNixApiClientV2.webApiServiceKt.getRewardPointList(AppConfig.AppSettingsInstance.getShopId()))
        .datum ?: emptyList()

/** The member's points in the activity [activityId]. */
suspend fun getMemberRewardPoint(activityId: Int): MemberRewardPointRoot =
    ResponseHelper.handle(TorlaNixApiClientV2.webApiServiceKt.getMemberRewardPoint(AppConfig.AppSettingsInstance.getShopId(), activityId))

/** The activity [activityId] with its gifts and stores. */
suspend fun getRewardPointDetail(activityId: Int): RewardPointDetailRoot =
    ResponseHelper.handle(TorlaNixApiClientV2.webApiServiceKt.getRewardPointDetail(AppConfig.AppSettingsInstance.getShopId(), activityId))
