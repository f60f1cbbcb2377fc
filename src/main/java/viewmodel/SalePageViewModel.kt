package viewmodel

import androidx.lifecycle.ViewModel
import capture.CaptureRepository

/** Reports the impressions of a category page's list each time the list grows. */
class SalePageViewModel(private val captureRepository: CaptureRepository) : ViewModel() {

    fun notifyListUpdated() {
        captureRepository.report()
    }
}
