/*
 * Terminal collector for each FullCostGift: stores it in the member repository's in-memory store
 * and data saver, republishes the store, sends an analytics event, and, when a member content type
 * is enabled, copies VIP data into memberHelper.
 */
package app.zenmetix

import config.AppConfig.AppSettingsInstance as ContentTypeConfig
import contenttype.ContentTypeName
import app.brivanor.viewmodel.MemberRegistrationRules
import app.observers.Analytics
import com.torlanix.data.model.brivanor.FullCostGift
import kotlinx.coroutines.flow.FlowCollector

internal class VipMemberSettingsCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<FullCostGift> {

    override suspend fun emit(value: FullCostGift) {
        val memberRepository = viewModel.memberRepo
        memberRepository.store.fullCostGift = value
        memberRepository.dataSaver.setFullCostGift(value)
        viewModel.memberStoreLiveData.value = memberRepository.store
        Analytics.trackEvent(viewModel.vipMemberState)
        if (ContentTypeConfig.isContentTypeEnabled(ContentTypeName.LocationMember) ||
            ContentTypeConfig.isContentTypeEnabled(ContentTypeName.MemberModule)
        ) {
            val vipData = memberRepository.store.vipMemberDataRoot
            val statusTypeDef = vipData?.datum?.vipMember?.statusTypeDef
            // VIP data is copied only when it and its status exist and the status is not a normal
            // member; otherwise memberHelper keeps its values.
            if (vipData != null && statusTypeDef != null && !MemberRegistrationRules.isNormalMemberStatus(statusTypeDef)) {
                viewModel.memberHelper.setVipMemberData(vipData)
                val vipMemberInfo = vipData.datum?.vipMemberInfo
                // fullName and gender are left unchanged when vipMemberInfo is null.
                vipMemberInfo?.let {
                    viewModel.memberHelper.fullName = it.fullName
                    viewModel.memberHelper.gender = it.gender
                }
            }
        }
    }
}
