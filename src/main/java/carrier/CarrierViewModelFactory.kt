/*
 * Builds a CarrierViewModel with the given params, which the default factory cannot supply. A
 * class that CarrierViewModel cannot be assigned to is rejected.
 */
package carrier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CarrierViewModelFactory(private val params: CarrierRepositoryParams) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(CarrierViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return CarrierViewModel(params) as T
    }
}
