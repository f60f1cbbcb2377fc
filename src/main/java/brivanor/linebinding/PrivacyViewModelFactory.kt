/*
 * Creates the privacy view model with its shop params. If the requested class can't hold a
 * PrivacyViewModel, IllegalArgumentException is thrown.
 */
package brivanor.linebinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PrivacyViewModelFactory(private val params: PrivacyRepositoryParams) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(PrivacyViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return PrivacyViewModel(params) as T
    }
}
