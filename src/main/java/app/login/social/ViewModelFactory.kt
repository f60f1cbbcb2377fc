package app.login.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a view model whose constructor takes one argument: the use case given here.
 */
class ViewModelFactory(private val useCase: Any) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(useCase)
        } ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        return constructor.newInstance(useCase) as T
    }
}
