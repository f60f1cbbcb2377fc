package stockquery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockViewModelFactory(private val useCase: StoreStockUseCase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(StoreStockQueryViewModel::class.java)) {
            "Unknown ViewModel class ${modelClass.name}"
        }
        return StoreStockQueryViewModel(useCase) as T
    }
}
