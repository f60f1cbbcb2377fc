/*
 * Builds the staff board view model around the given repository. If the requested class can't hold
 * a StaffBoardViewModel, require throws IllegalArgumentException.
 */
package boardlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StaffBoardViewModelFactory(private val repository: StaffBoardRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(StaffBoardViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return StaffBoardViewModel(repository) as T
    }
}
