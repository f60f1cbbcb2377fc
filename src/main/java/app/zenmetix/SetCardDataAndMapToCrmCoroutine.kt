/*
 * Saves a VIP member display link into the view model's photo repository, fetches three present
 * statuses at once, copies them into both the repository's store and its data saver, and then
 * hands off to a CRM shop member card flow. Each status or card is either requested from the
 * repository or replaced by a single empty default, depending on app settings. Any failed request
 * is rethrown as a display exception carrying its own code.
 */
package app.zenmetix

import config.AppConfig
import contenttype.ContentTypeName
import app.crm.CrmSettings
import app.error.ErrorCode.ErrorCategory
import app.flow.flatMapFlow
import app.navigation2.AppInfo
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class SetCardDataAndMapToCrmCoroutine(private val viewModel: BrivaNorViewModel) {
    /**
     * The link is stored in both the store and the saver while the call is still building its
     * flows, so they hold it even if the returned flow is never collected.
     */
    fun setCardDataAndMapToCrm(vipMemberDisplayLink: VipMemberDisplayLink) = vipMemberDisplayLink.also {
        viewModel.photoRepository.apply {
            brivaNorStore.delegate = it
            dataSaver.setVipMemberDisplayLink(it)
        }
    }.run {
        this.getPresentStatus()
    }.flatMapFlow { data ->
        viewModel.photoRepository.apply {
            brivaNorStore.run {
                // Because data is nullable, a null wrapper sets all three statuses to null in both
                // the store and the saver.
                birthdayPresentStatus = data?.birthdayStatus
                nonVipOpenCardPresentStatus = data?.nonVipOpenCardStatus
                openCardPresentStatus = data?.openCardStatus
            }
            dataSaver.run {
                setBirthdayPresentStatus(data?.birthdayStatus)
                setNonVipOpenCardPresentStatus(data?.nonVipOpenCardStatus)
                setOpenCardPresentStatus(data?.openCardStatus)
            }
        }
        vipMemberDisplayLink.getCrmMapping()
    }

    private fun VipMemberDisplayLink.getPresentStatus(): Flow<PresentStatusWrapper> {
        // Since && binds tighter than ||, this is true when LocationMember is enabled, or when
        // MemberModule is enabled and the open card is not hidden.
        val nonVipOpenCardPresentStatus = if (AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.LocationMember) ||
            AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.MemberModule) && !viewModel.isOpenCardHidden
            ) {
            // Upstream errors are replaced by a display exception with code 004, so collectors see
            // that exception and not the original one.
            viewModel.photoRepository.getNonVipOpenCardStatus(AppConfig.AppSettingsInstance.shopId, AppInfo.getAppVersionName()).catch {
                throw viewModel.createDisplayException(ErrorCategory.ApiServer, "004")
            }
        }
        else flow { emit(PresentStatus()) }
        // Unlike the non-VIP check, this one requires isOpenCardHidden to be true, as the birthday
        // check below does. With only MemberModule enabled, a hidden open card requests these two
        // statuses, and a visible one requests only the non-VIP status.
        val openCardPresentStatus = if (AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.LocationMember) ||
            AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.MemberModule) && viewModel.isOpenCardHidden
            ) {
            viewModel.photoRepository.getOpenCardStatus(AppConfig.AppSettingsInstance.shopId, AppInfo.getAppVersionName()).catch {
                throw viewModel.createDisplayException(ErrorCategory.ApiServer, "005")
            }
        }
        else flow { emit(PresentStatus()) }
        val birthdayPresentStatus = if (AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.LocationMember) ||
            AppConfig.AppSettingsInstance.isContentTypeEnabled(ContentTypeName.MemberModule) && viewModel.isOpenCardHidden
            ) {
            viewModel.photoRepository.getBirthdayPresentStatus(AppConfig.AppSettingsInstance.shopId, AppInfo.getAppVersionName()).catch {
                throw viewModel.createDisplayException(ErrorCategory.ApiServer, "006")
            }
        }
        else flow { emit(PresentStatus()) }
        // combine waits until each of the three flows has emitted, then builds a new wrapper on
        // every later emission, reusing the latest values from the other two.
        return combine(nonVipOpenCardPresentStatus, openCardPresentStatus, birthdayPresentStatus) { nonVipOpenCard, openCard, birthday ->
            PresentStatusWrapper().apply {
                this.nonVipOpenCardStatus = nonVipOpenCard
                this.openCardStatus = openCard
                this.birthdayStatus = birthday
            }
        }
    }

    private fun VipMemberDisplayLink.getCrmMapping(): Flow<CrmShopMemberCard> {
        // When CRM is disabled, one empty card is emitted so the chain still yields a value.
        return if (CrmSettings.isCrmEnabled()) {
            viewModel.photoRepository.getCrmShopMemberCard(AppConfig.AppSettingsInstance.shopId).catch {
                throw viewModel.createDisplayException(ErrorCategory.ApiServer, "007")
            }
        }
        else {
            flow { emit(CrmShopMemberCard()) }
        }
    }
}
