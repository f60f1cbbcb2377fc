/*
 * Runs a store choice as a coroutine body. The loading flag goes up first and always comes down at
 * the end. Any failure other than cancellation is logged and shown as a toast.
 */
package viewmodel

import android.widget.Toast
import com.torlanix.R
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The member picked the store [storeServicePageId] in the store list sheet: with [shouldSetStore]
 * it becomes the member's delivery store for [address] and the sheet closes.
 */
class StoreSelectTask(
    private val shouldSetStore: Boolean,
    private val viewModel: StoreListViewModel,
    private val address: String,
    private val storeServicePageId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the choice should not be applied, nothing runs, not even the loading flag.
        if (!shouldSetStore) return
        viewModel.setLoading(true)
        try {
            // setStore throws for an id missing from stores, so the list is reloaded first, around
            // the member's saved store.
            if (viewModel.stores.none { it.Id == storeServicePageId }) {
                viewModel.loadStores(viewModel.pxPrefs.storeId)
            }
            viewModel.setStore(storeServicePageId, address)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            // A toast must be shown on the main thread.
            withContext(Dispatchers.Main) {
                val app = viewModel.getApplication<android.app.Application>()
                Toast.makeText(app, R.string.retail_store_list_set_failed, Toast.LENGTH_SHORT).show()
            }
        } finally {
            viewModel.setLoading(false)
        }
    }
}
