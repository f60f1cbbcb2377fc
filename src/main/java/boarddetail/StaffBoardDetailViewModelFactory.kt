/*
 * Hands out RelatedCategoryItem built on the given repository; any other requested class fails
 * require with IllegalArgumentException.
 */
package boarddetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StaffBoardDetailViewModelFactory(private val repository: StaffBoardDetailRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(RelatedCategoryItem::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return RelatedCategoryItem(repository) as T
    }
}
