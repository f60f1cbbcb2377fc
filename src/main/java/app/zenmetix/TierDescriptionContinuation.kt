/*
 * Emits a single MemberTierCalculateDescription built entirely from empty strings, including its
 * nested MemberTierCalculateDescriptionData; no request is made.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MemberTierCalculateDescription>.emitDefaultTierDescription() {
    emit(
        MemberTierCalculateDescription(
            "",
            "",
            MemberTierCalculateDescriptionData(
                ""
            )
        )
    )
}
