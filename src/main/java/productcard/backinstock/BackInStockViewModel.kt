/*
 * Holds extra info for back-in-stock cards keyed by card id; only the read-only extraInfo is
 * exposed, and the mutable form stays private.
 */
package productcard.backinstock

import androidx.lifecycle.ViewModel
import groupedlivedata.GroupedLiveData
import groupedlivedata.MutableGroupedLiveData

class BackInStockViewModel(private val repo: InStockRepo) : ViewModel() {
    private val mutableExtraInfo =
        MutableGroupedLiveData<Int, BackInStockProductCardViewExtraInfo>()

    val extraInfo: GroupedLiveData<Int, BackInStockProductCardViewExtraInfo> = mutableExtraInfo


}
