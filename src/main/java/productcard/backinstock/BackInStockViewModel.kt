package productcard.backinstock

import androidx.lifecycle.ViewModel
import eldelin.EldeLin
import eldelin.MutableEldeLin

class BackInStockViewModel(private val repo: InStockRepo) : ViewModel() {
    private val mutableExtraInfo =
        MutableEldeLin<Int, BackInStockProductCardViewExtraInfo>()

    /**
     * Exposed as the read-only type. Writes go only through mutableExtraInfo.
     */
    val extraInfo: EldeLin<Int, BackInStockProductCardViewExtraInfo> = mutableExtraInfo


}
