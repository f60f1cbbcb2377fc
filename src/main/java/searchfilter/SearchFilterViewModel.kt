package searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The search filter's state: the categories offered and the one chosen (null: all). */
class SearchFilterViewModel : ViewModel() {

    data class UiState(val selectedCategoryId: Int? = null)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    val categoryResult = MutableLiveData<CategoryFilterResult>()

    /** Chooses a category; 0 (the "All" entry) clears the choice. */
    fun selectCategory(categoryId: Int) {
        state.value = state.value.copy(selectedCategoryId = categoryId.takeIf { it != 0 })
    }
}
