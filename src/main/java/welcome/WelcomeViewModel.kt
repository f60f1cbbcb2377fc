package welcome

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppStatusChecker
import censor.CensorHelper
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.Job
import link.DynamicLinkParser
import loadresult.LoadResult

/**
 * The welcome page's load: app status (blacklist, censor), then the launch's dynamic link. A
 * passed load posts nextStep; a blacklisted version posts true on isBlackListObservable.
 */
class WelcomeViewModel : ViewModel() {
    var fetchJob: Job? = null

    val unavailable = MutableLiveData<DisplayCodeException?>()
    val isBlackListObservable = MutableLiveData<Boolean>()
    val nextStep = MutableLiveData<Unit>()
    val loadResult = MutableLiveData<LoadResult<Unit>>()

    /** The deep link inside the launch's dynamic link, if it had one. */
    var dynamicLink: Uri? = null

    suspend fun checkAppStatus(
        force: Boolean,
        censorHelper: CensorHelper,
        dynamicLinkParser: DynamicLinkParser,
        launchIntent: Intent?,
        appStatusChecker: AppStatusChecker
    ) {
        when (val result = appStatusChecker.check(force)) {
            is LoadResult.Success -> {
                val status = result.value
                // Only a blacklisted version is posted: the page loads again on false.
                if (status.blacklisted) {
                    isBlackListObservable.value = true
                    return
                }
                censorHelper.setCensored(status.censored)
                dynamicLink = dynamicLinkParser.parse(launchIntent)
                nextStep.value = Unit
            }
            is LoadResult.Failure -> loadResult.value = result
            is LoadResult.Error -> {
                val err = result.err
                if (err is DisplayCodeException) {
                    unavailable.value = err
                } else {
                    loadResult.value = result
                }
            }
        }
    }
}
