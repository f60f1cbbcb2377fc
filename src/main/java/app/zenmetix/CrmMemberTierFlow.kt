/*
 * Yields a cold flow that emits one default CrmMemberTierData, then completes.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.flow

internal class CrmMemberTierFlow {

    fun flow() = flow {
        emit(CrmMemberTierData())
    }
}
