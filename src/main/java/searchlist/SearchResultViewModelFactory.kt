/*
 * Builds SearchResultViewModel for a ViewModelProvider from the application and repository this
 * factory holds; asking for any other class throws IllegalArgumentException.
 */
package searchlist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import searchrepo.SearchRepository

class SearchResultViewModelFactory(
    private val application: Application,
    private val repository: SearchRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes a supertype of SearchResultViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            return SearchResultViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
