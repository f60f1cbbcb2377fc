/*
 * Stores a VIP member on the view model, then builds a flow that fetches three present statuses,
 * saves them, and yields the shop's CRM member card. Which status requests run depends on the
 * app's content types and on whether the member counts as normal. The three status flows are
 * merged into one wrapper, and each merged result switches to a CRM card request or, with CRM off,
 * an empty card.
 */
package app.brivanor.viewmodel

import contenttype.ContentTypeName
import config.AppConfig

import app.crm.CrmSettings
import app.navigation2.AppInfo
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The assignment, the liveData call and the choice of flows happen at once when this is called,
 * while the requests themselves run only when the returned flow is collected.
 */
suspend fun BrivaNorV2ViewModel.setCardDataAndMapToCrm(vipMember: VipMemberDisplayLink): Flow<CrmShopMemberCard> {
    // Stored first because the conditions below read the member type from
    // brivaNorData.vipMemberData.
    brivaNorData.vipMemberData = vipMember
    liveData.v(vipMember)

    // Each present status is only requested when the member type qualifies; otherwise an empty status is emitted.
    val nonVipPresentStatusFlow =
        if (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.LocationMember) ||
            (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.MemberModule) &&
                MemberRegistrationRules.isNormalMember(brivaNorData.vipMemberData.vipMember?.statusTypeDef))
        ) {
            // With LocationMember, all three statuses are requested. With only MemberModule, a
            // normal member gets only this request and any other member gets the other two. With
            // neither content type, all three are empty.
            memberCardRepository.getNonVIPOpenCardPresentStatus(
                AppConfig.AppSettingsInstance.shopId,
                AppInfo.getAppVersionName()
            ).catch {
                // catch rethrows any repository failure as a display-code exception, so the
                // collector sees that instead of the raw error; each request uses its own code.
                throw createDisplayCodeException(ErrorCategory.ApiServer, "004")
            }
        } else {
            // One empty status is still needed, because combine emits only after every input has
            // emitted at least once.
            flow { emit(PresentStatus()) }
        }

    val openCardPresentStatusFlow =
        if (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.LocationMember) ||
            (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.MemberModule) &&
                !MemberRegistrationRules.isNormalMember(brivaNorData.vipMemberData.vipMember?.statusTypeDef))
        ) {
            memberCardRepository.getOpenCardPresentStatus(
                AppConfig.AppSettingsInstance.shopId,
                AppInfo.getAppVersionName()
            ).catch {
                throw createDisplayCodeException(ErrorCategory.ApiServer, "005")
            }
        } else {
            flow { emit(PresentStatus()) }
        }

    val birthdayPresentStatusFlow =
        if (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.LocationMember) ||
            (AppConfig.AppSettingsInstance.hasContentType(ContentTypeName.MemberModule) &&
                !MemberRegistrationRules.isNormalMember(brivaNorData.vipMemberData.vipMember?.statusTypeDef))
        ) {
            memberCardRepository.getBirthdayPresentStatus(
                AppConfig.AppSettingsInstance.shopId,
                AppInfo.getAppVersionName()
            ).catch {
                throw createDisplayCodeException(ErrorCategory.ApiServer, "006")
            }
        } else {
            flow { emit(PresentStatus()) }
        }

    // combine runs again whenever any input emits, using the latest value of the other two.
    return combine(
        nonVipPresentStatusFlow,
        openCardPresentStatusFlow,
        birthdayPresentStatusFlow
    ) { status1, status2, status3 ->
        val array = PresentStatusWrapper()
        array.a = status1
        array.b = status2
        array.c = status3
        array
    }.flatMapLatest { statusArrays ->
        // Store the present statuses, then load the CRM member card when CRM is enabled
        brivaNorData.nonVipOpenCardPresentStatus = statusArrays.a
        brivaNorData.openCardPresentStatus = statusArrays.b
        brivaNorData.birthdayPresentStatus = statusArrays.c
        liveData.o(statusArrays.a)
        liveData.p(statusArrays.b)
        liveData.i(statusArrays.c)

        // flatMapLatest cancels a CRM request still running when a newer status set arrives.
        if (CrmSettings.isCrmEnabled()) {
            memberCardRepository.getCrmShopMemberCardInfo(AppConfig.AppSettingsInstance.shopId)
                .catch {
                    throw createDisplayCodeException(ErrorCategory.ApiServer, "007")
                }
        } else {
            // With CRM off, an empty card is emitted so collectors still get one value per status
            // set.
            flow { emit(CrmShopMemberCard()) }
        }
    }
}
