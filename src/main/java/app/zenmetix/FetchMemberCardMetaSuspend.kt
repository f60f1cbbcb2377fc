/*
 * Loads member card metadata on the IO dispatcher and emits the result unchanged to the receiving
 * collector.
 */
package app.zenmetix

import app.api.getMemberCardMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.fetchMemberCardMetaSuspend() {
  val meta = withContext(Dispatchers.IO) { getMemberCardMeta() }
  emit(meta)
}
