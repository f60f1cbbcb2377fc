/*
 * Builds the three bar view models, all sharing the same page use case. Any other class is refused
 * with IllegalArgumentException.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shophome.CustomHomeTopBarViewModel
import app.shophome.NyBottomNavigationViewModel
import sidebar.FrequentlyUsedViewModel

/** Makes the custom UI bars' view models around one page use case. */
class ViewModelFactory(private val useCase: CustomUiPageUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Checks run in order and also accept supertypes, so asking for ViewModel itself returns a
        // FrequentlyUsedViewModel. The cast to T holds because each branch builds the class it
        // checked.
        modelClass.isAssignableFrom(FrequentlyUsedViewModel::class.java) -> FrequentlyUsedViewModel(useCase)
        modelClass.isAssignableFrom(CustomHomeTopBarViewModel::class.java) -> CustomHomeTopBarViewModel(useCase)
        modelClass.isAssignableFrom(NyBottomNavigationViewModel::class.java) -> NyBottomNavigationViewModel(useCase)
        else -> throw IllegalArgumentException("Unknown view model " + modelClass.name)
    } as T
}
