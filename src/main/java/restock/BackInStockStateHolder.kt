package restock

import android.content.Context
import androidx.lifecycle.ViewModel
import productcard.backinstock.InStockDataStore

/**
 * What the back-in-stock page's cards share: the context, the cards' data store, and the view
 * models of the cards and of their extra information.
 */
class BackInStockStateHolder {
    lateinit var context: Context

    val traceProvider = InStockDataStore()

    var productCardViewModel: ViewModel? = null

    var statusViewModel: ViewModel? = null

    /** Another card list showing these cards, told when their items change; none is attached by default. */
    var cardRefresher: CardRefresher? = null

    class CardRefresher(val listener: Listener, val state: State) {
        fun interface Listener {
            fun onItemsChanged(items: List<Any>)
        }

        class State(val data: Data)

        class Data(val items: List<Any>)
    }
}
