package app.zenmetix

import app.brivanor.model.MemberInfoState
import kotlinx.coroutines.flow.flow

internal class MemberPersonalInfoErrorHandler {

    suspend fun handle() {
        // The fallback flow is created but never collected.
        EmptyPersonalInfoFlow()
    }
    class EmptyPersonalInfoFlow {

        /**
         * Emits one default MemberInfoState, then completes.
         */
        fun flow() = flow {
            emit(MemberInfoState())
        }
    }
}
