/*
 * Emits a member's loyalty-points response from one request per collection; a null body yields an
 * empty flow.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LoyaltyPointsFlow(private val memberId: Int) {
    fun asFlow(): Flow<TotalBalancePointReturnCode> = flow {
        WebApiClient.webApiService.getLoyaltyPoints(memberId).body()?.let {
            emit(it)
        }
    }
}
