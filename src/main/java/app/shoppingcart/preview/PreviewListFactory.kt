/*
 * Function object that builds a new EventLiveData of preview wrapper lists each time it is
 * invoked.
 */
package app.shoppingcart.preview

import ui.observers.EventLiveData

object PreviewListFactory : () -> EventLiveData<List<ShoppingCartPreviewWrapper>> {
    override fun invoke(): EventLiveData<List<ShoppingCartPreviewWrapper>> = EventLiveData()
}
