/*
 * Creates a MemberCardManagerViewModel with the given repository. isAssignableFrom also accepts
 * requests for a supertype such as ViewModel, and any other class throws IllegalArgumentException.
 */
package app.membercard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(val repo: MemberCardRepository) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MemberCardManagerViewModel::class.java)) {
            return MemberCardManagerViewModel(
                repo
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
