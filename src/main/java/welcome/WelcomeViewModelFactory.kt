/*
 * Supplies the welcome page's view model; it builds a fresh WelcomeViewModel whatever class is
 * asked for.
 */
package welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.WelcomePageActivity

class WelcomeViewModelFactory(val activity: WelcomePageActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WelcomeViewModel() as T
}
