/*
 * Builds the flow of member-card data: for a logged-in member with a default card, it combines the
 * card meta and card detail fetches and merges them into a new MemberInfoState. It stores that
 * state and the card code, then emits the repository's brivaNorData. Each fetch falls back to an
 * empty model on error, so one failed request still lets the combine emit.
 */
package app.zenmetix

import app.brivanor.model.MemberInfoState
import app.brivanor.viewmodel.BrivaNorData
import app.settings.AppSettingsInstance
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class MemberCardsFlow(
    private val viewModel: BrivaNorViewModelV3,
) {
    /**
     * When logged out or holding no card, this emits the stored brivaNorData once and makes no
     * network calls.
     */
    suspend operator fun invoke(memberInfoState: MemberInfoState): Flow<BrivaNorData> {
        // check if login
        if (!AppSettingsInstance.isLoggedIn()) {
            return flow { emit(viewModel.memberRepo.brivaNorData) }
        }

        return memberInfoState.run {
            // check if user has membership card
            if (membershipCard == null) {
                return@run flow { emit(viewModel.memberRepo.brivaNorData) }
            }

            membershipCard.run {
                // combine waits until both flows have emitted at least once, and then emits again
                // whenever either one emits. The catch fallbacks keep a failed fetch from
                // cancelling the whole combine.
                combine(
                    flow = viewModel.memberRepo.fetchMemberCardMeta()
                        .catch { emit(MembershipCardMeta()) },
                    flow2 = viewModel.memberRepo.fetchMemberCardsDetail(
                        listOf(memberCardCode)
                    ).catch { emit(MemberCardsDetailData()) },
                ) { cardsMeta, cardsDetail ->
                    val membershipCardMeta = cardsMeta.data?.find { it.id == cardMetaId }

                    val membershipCardDetail = cardsDetail.data?.find { it.code == memberCardCode }

                    // A card missing from the meta response gives an empty image URL. A card
                    // missing from the detail response leaves point, pointsToDollars and stamps
                    // null; neither case raises an error.
                    val membershipCardInfo = MemberInfoState.MembershipCardInfo(
                        cardMetaId = cardMetaId,
                        memberCardCode = memberCardCode,
                        memberCardImageUrl = membershipCardMeta?.imageUrl ?: "",
                    )

                    MemberInfoState(
                        avatarUrl = memberInfoState.avatarUrl,
                        membershipCard = membershipCardInfo,
                        point = membershipCardDetail?.point,
                        pointsToDollars = membershipCardDetail?.pointsToDollars,
                        stamps = membershipCardDetail?.stamps,
                    ).apply {
                        // When the detail lookup found no matching card, an empty string is saved
                        // as the default card code.
                        val memberCardCode = membershipCardDetail?.code.orEmpty()
                        val editor = viewModel.memberPreferences.sharedPreferences.edit()
                        editor.putString("com.login.member.default.card.code", memberCardCode)
                        editor.apply()
                        viewModel.memberRepo.setMemberPersonalInfo(this@apply)
                    }

                    // The merged state is not emitted directly: the flow yields brivaNorData, read
                    // only after setMemberPersonalInfo has run.
                    viewModel.memberRepo.brivaNorData
                }
            }
        }
    }
}
