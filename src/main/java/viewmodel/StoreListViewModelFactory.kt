/*
 * Gives a ViewModelProvider the store list sheet's view model, built with the application and the
 * preferences where the chosen store is saved.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import prefs.PxPrefs

/** Makes the store list sheet's [StoreListViewModel] with the member's store settings. */
class StoreListViewModelFactory(private val application: Application, private val pxPrefs: PxPrefs) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a fresh instance; the provider keeps one per owner, so the sheet's load
        // and selection tasks share its stores list.
        if (modelClass.isAssignableFrom(StoreListViewModel::class.java)) {
            return StoreListViewModel(application, pxPrefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
