/*
 * Builds the category page's SalePageViewModel around the given capture repository, for a
 * ViewModelProvider that asks this factory for its view model.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import capture.CaptureRepository

class SalePageViewModelFactory(
    private val context: Context,
    private val captureRepository: CaptureRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // reaches the throw below.
        if (modelClass.isAssignableFrom(SalePageViewModel::class.java)) {
            return SalePageViewModel(captureRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
