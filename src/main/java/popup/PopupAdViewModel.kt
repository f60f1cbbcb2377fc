package popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.popupad.AdsCloseType
import com.torlanix.popupad.PopupAdWrapper
import extensions.fire
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The popup ad on show: its image, its close events, and the countdown of a self-closing ad. */
class PopupAdViewModel : ViewModel() {
    var popupAdWrapper = PopupAdWrapper()
    var countdownSeconds = 0
    var job: Job? = null

    val imageLiveData = MutableLiveData<String>()
    val manualCloseLiveData = MutableLiveData<Unit>()
    val countdownCloseLiveData = MutableLiveData<Unit>()
    val closeLiveData = MutableLiveData<Unit>()
    val finishLiveData = MutableLiveData<Unit>()
    val dismissLiveData = MutableLiveData<Unit>()

    /** Runs the rest of a self-closing ad's countdown, one second at a time, then closes it. */
    fun refresh() {
        if (AdsCloseType.from(popupAdWrapper.adsCloseType) != AdsCloseType.CountDown || job != null) return
        job = viewModelScope.launch {
            while (countdownSeconds > 0) {
                delay(1000)
                countdownSeconds--
            }
            closeLiveData.fire()
        }
    }
}
