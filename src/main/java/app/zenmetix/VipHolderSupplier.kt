package app.zenmetix

import ui.observers.EventLiveData

/**
 * A supplier that returns a new, empty EventLiveData on every call.
 */
internal class VipHolderSupplier : () -> EventLiveData<Any> {
    override fun invoke(): EventLiveData<Any> {
        return EventLiveData()
    }
}
