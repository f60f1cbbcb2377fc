/*
 * Requests details for the given member card ids under the configured shop id. The call runs on
 * the IO dispatcher, and the response is emitted to the receiving collector.
 */
package app.zenmetix

import app.api.getMemberCardsDetail
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.fetchMemberCardsDetailSuspend(memberCardIds: List<String>) {
  val body = MemberCardsDetailRequestBody(AppConfig.AppSettingsInstance.getShopId(), memberCardIds)
  val response = withContext(Dispatchers.IO) { getMemberCardsDetail(body) }
  emit(response)
}
