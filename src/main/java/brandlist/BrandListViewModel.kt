/*
 * Loads the shop's brands into Compose state for the brand list screen, and hands the screen a
 * one-off share action. refresh sets the state to loading, then fetches on the IO dispatcher. It
 * ends in success with the new brands, or in error with the old list kept. getSharePageData puts
 * an action into navigationAction; given a Context, that action opens the system share chooser.
 */
package brandlist

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.share.link.SharePageType
import app.share.link.ShareUrlBuilder
import brandnav.BrandNavigationAction
import com.torlanix.graphql.api.brand.BrandListQuery
import config.AppConfig
import crash.CrashReporter
import graphql.toQueryExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadState

/** The shop's brands, and the share action of the brand overview page. */
class BrandListViewModel : ViewModel() {

    /**
     * Starts empty and is replaced whole on each successful refresh.
     */
    val brandList: MutableState<List<BrandListQuery.Brand>> = mutableStateOf(emptyList())

    val loadState: MutableState<LoadState> = mutableStateOf(LoadState.Loading)

    /** An action for the screen to run once, e.g. sharing the page. */
    val navigationAction = MutableLiveData<BrandNavigationAction?>()

    fun refresh() {
        loadState.value = LoadState.Loading
        viewModelScope.launch {
            try {
                // A null data or brand list becomes empty; null entries and brands with a null or
                // empty id are dropped.
                val brands = withContext(Dispatchers.IO) {
                    BrandListQuery(AppConfig.instance.getShopId()).toQueryExecutor().execute()
                }.data?.brandList.orEmpty().filterNotNull().filter { !it.id.isNullOrEmpty() }
                brandList.value = brands
                loadState.value = LoadState.Success
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it is neither reported nor shown as an error.
                throw e
            } catch (t: Throwable) {
                CrashReporter.logException(t)
                loadState.value = LoadState.Error
            }
        }
    }

    /** Prepares sharing the brand overview page, titled [title]. */
    fun getSharePageData(title: String) {
        val link = ShareUrlBuilder().buildShareUrl(SharePageType.BrandList, "")
        // The link and title are captured now; the screen runs navigate with its own Context.
        navigationAction.value = object : BrandNavigationAction {
            override fun navigate(context: Context) {
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, link)
                }
                context.startActivity(Intent.createChooser(send, title))
            }
        }
    }
}
