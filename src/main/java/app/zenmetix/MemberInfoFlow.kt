/*
 * Fetches the member's personal info on the IO dispatcher and emits one MemberInfoState holding
 * the avatar URL and the default membership card, if any. A response without a body emits nothing.
 */
package app.zenmetix

import app.brivanor.model.MemberInfoState
import app.network.MemberRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MemberInfoFlow(
    private val memberId: Int,
) {

    suspend fun emitTo(flowCollector: FlowCollector<MemberInfoState>) {
        val membersPersonalInfo = withContext(Dispatchers.IO) {
            MemberRepo.fetchMemberInfo(memberId)
        }
        membersPersonalInfo.body()?.run {
            val avatarUrl = data?.avatarUrl ?: ""

            // Only the first card flagged isDefault is used. Its image URL is left empty here;
            // MemberCardsFlow fills it from the card meta.
            val membershipCard = data?.membershipCards?.find { it.isDefault }?.run {
                MemberInfoState.MembershipCardInfo(
                    cardMetaId = cardMetaId,
                    memberCardCode = membershipCardCode,
                    memberCardImageUrl = "",
                )
            }
            flowCollector.emit(
                MemberInfoState(
                    avatarUrl = avatarUrl,
                    membershipCard = membershipCard,
                )
            )
        }
    }
}
