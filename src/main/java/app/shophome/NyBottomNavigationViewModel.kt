/*
 * Holds the bottom navigation's footer page data, which bottomNavigationPageDataCoroutine fills.
 * publicPageData returns the same object typed as read-only LiveData.
 */
package app.shophome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import app.navigation.CustomUiPageUseCase

class NyBottomNavigationViewModel(val useCase: CustomUiPageUseCase) : ViewModel() {
    val pageData: MutableLiveData<CustomUIPageDataWrapper> = MutableLiveData<CustomUIPageDataWrapper>()
    val publicPageData: LiveData<CustomUIPageDataWrapper>
        get() = pageData
}
