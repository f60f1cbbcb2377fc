/*
 * Creates a PxSalePageListViewModel with the given repository for a ViewModelProvider; asking it
 * for any other class throws IllegalArgumentException.
 */
package salepagelistui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import salepagedata.PxSalePageListSettingRepository

class PxSalePageListViewModelFactory(private val repository: PxSalePageListSettingRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The cast to T holds only because this check passed.
            modelClass.isAssignableFrom(PxSalePageListViewModel::class.java) -> PxSalePageListViewModel(repository)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
