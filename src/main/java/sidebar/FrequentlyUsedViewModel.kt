package sidebar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.CustomUiPageUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import crash.CrashReporter
import kotlin.coroutines.cancellation.CancellationException

/** The side menu's frequently-used shortcuts, from the shop's custom UI. */
class FrequentlyUsedViewModel(private val useCase: CustomUiPageUseCase) : ViewModel() {
    val sections = MutableLiveData<CustomUIPageDataWrapper?>()

    /** On failure the shortcuts keep what they showed; [reportErrors] sends the failure on. */
    suspend fun loadFrequentlyUsed(reportErrors: Boolean) {
        try {
            sections.value = useCase.fetchPageData(CustomUIScreenType.SideBar, CustomUIPageType.FrequentlyUsed)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (reportErrors) CrashReporter.report(e)
        }
    }
}
