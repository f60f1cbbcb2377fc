package app.zenmetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.member.MemberHelper

class BrivaNorViewModelFactory(private val memberHelper: MemberHelper) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only BrivaNorViewModelV3 or one of its supertypes can be requested. Anything else
        // throws.
        if (!modelClass.isAssignableFrom(BrivaNorViewModelV3::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass}")
        }
        val result = BrivaNorViewModelV3(this.memberHelper)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
