/*
 * Builds ForgetMemberCardViewModel around the given repository for a ViewModelProvider; any other
 * requested class fails with IllegalArgumentException.
 */
package quanelor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.membercard.QuaneLorRepository
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel

@StabilityInferred(parameters = 0)
class QuaneLorViewModelFactory(private val repo: QuaneLorRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts supertypes of the view model, and the result is cast
            // to T without a check.
            modelClass.isAssignableFrom(ForgetMemberCardViewModel::class.java) -> ForgetMemberCardViewModel(repo)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
