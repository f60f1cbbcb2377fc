package we

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoViewModel

/**
 * Makes the quick checkout popup's view model.
 */
class MemberCardRepository : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(QuickCheckoutOrderInfoViewModel::class.java)) {
            "Unknown view model ${modelClass.name}"
        }
        return QuickCheckoutOrderInfoViewModel() as T
    }
}
