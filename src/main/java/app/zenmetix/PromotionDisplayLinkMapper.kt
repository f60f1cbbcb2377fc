/*
 * Turns loaded member-zone data into a flow of VIP member display links, choosing the flow by the
 * return code of vipMemberDataRoot. Flows are cold, so no link is fetched until the result is
 * collected, while the API0003 toast is posted right away during invoke.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import api.ApiReturnCode as ReturnCode
import config.AppConfig
import app.error.ErrorCode as ErrorCodes
import app.brivanor.viewmodel.BrivaNorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PromotionDisplayLinkMapper(
    private val viewModel: BrivaNorViewModelV3,
) : suspend (BrivaNorData) -> Flow<VipMemberDisplayLink> {

    override suspend fun invoke(brivaNorData: BrivaNorData): Flow<VipMemberDisplayLink> {
        val response = brivaNorData.vipMemberDataRoot

        // Any failure from the custom link settings flow is dropped and replaced by a CDN-category
        // display code exception from the view model, which the collector then receives.
        class CustomLinkErrorHandler : suspend (FlowCollector<VipMemberDisplayLink>, Throwable) -> Unit {

            override suspend operator fun invoke(faker: FlowCollector<VipMemberDisplayLink>, error: Throwable) {
                throw viewModel.createDisplayCodeException(ErrorCodes.ErrorCategory.CDN, "003")
            }
        }

        class PromotionLinkEmitter : suspend (FlowCollector<VipMemberDisplayLink>) -> Unit {

            override suspend operator fun invoke(flowCollector: FlowCollector<VipMemberDisplayLink>) {
                flowCollector.emit(VipMemberDisplayLink())
            }
        }

        // API0001 and API0003 use the custom link settings; any other code gets an empty link
        var displayLinkFlow: Flow<VipMemberDisplayLink> = flow(
            CustomLinkSettingsContinuation(AppConfig.instance.shopId)
        ).catch(CustomLinkErrorHandler())

        when (response.returnCode) {
            ReturnCode.API0001.toString() -> {}

            ReturnCode.API0003.toString() -> {
                // A null message skips the toast, and the custom link flow is kept either way.
                response.message?.let { viewModel.showToastMessageLiveData.postValue(ToastMessage(it)) }
            }

            else -> displayLinkFlow = flow(PromotionLinkEmitter())
        }
        return displayLinkFlow
    }
}
