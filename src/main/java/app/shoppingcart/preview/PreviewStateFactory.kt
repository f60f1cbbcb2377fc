/*
 * Function object returning a new EventLiveData of PreviewState on every call.
 */
package app.shoppingcart.preview

import ui.observers.EventLiveData

object PreviewStateFactory : () -> EventLiveData<PreviewState> {
    override fun invoke(): EventLiveData<PreviewState> = EventLiveData()
}
