/*
 * Forwards member card events to the adapter's card click listener as it is set at call time; with
 * no listener, the event is dropped.
 */
package app.zenmetix

import com.torlanix.brivanor.v3.MemberCardEvent
import com.torlanix.brivanor.v3.BrivaNorAdapter

class SelectMemberItemLambda internal constructor(private val owner: BrivaNorAdapter) : Function1<MemberCardEvent, Unit> {
  override fun invoke(event: MemberCardEvent) {
    owner.cardClickListener?.invoke(event)
  }
}
