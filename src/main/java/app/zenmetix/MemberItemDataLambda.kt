/*
 * Wraps the adapter's optional simple item click listener as a function. Invoking it forwards the
 * menu to the listener set at that moment, or does nothing if none is set.
 */
package app.zenmetix

import com.torlanix.brivanor.v3.BrivaNorAdapter
import app.brivanor.BrivaNorMenu

class MemberItemDataLambda internal constructor(private val owner: BrivaNorAdapter) : Function1<BrivaNorMenu, Unit> {
  override fun invoke(data: BrivaNorMenu) {
    owner.simpleItemClickListener?.invoke(data)
  }
}
