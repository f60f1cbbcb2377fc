/*
 * Runs the favourites screen's two jobs as suspend functions called with a coroutine scope:
 * loading the list and removing one sale page. Both call the server on the IO dispatcher and come
 * back to the caller's context to touch views. Both rethrow cancellation, and log any other
 * failure to the crash reporter when logErrors is set. A failed removal reloads the rows through
 * the shared loadFavorites.
 */
package tracelist

import analytics.AnalyticsTracker
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import api.removeFavoriteRequest
import com.torlanix.R
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import config.AppConfig
import crash.CrashReporter
import favorite.FavoriteStore
import graphql.toQueryExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import salepage.SalePageItem
import kotlin.coroutines.Continuation

/**
 * Loads the member's favourites into the list of [fragment]: the progress bar shows while they
 * load, the empty text when there are none. A failure shows the data-error message.
 */
class LoadTraceStartedTask(
    private val logErrors: Boolean,
    continuation: Continuation<Unit>?,
    private val fragment: TraceSalePageListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadFavorites(fragment, logErrors)
    }
}

/**
 * Removes [salePage] from the member's favourites; the row is already gone from the list. When
 * the server refuses, the list is loaded again so the row comes back.
 */
class RemoveTraceStartedTask(
    private val logErrors: Boolean,
    continuation: Continuation<Unit>?,
    private val salePage: SalePageItem,
    private val fragment: TraceSalePageListFragment,
    private val gaAction: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fragment that is no longer attached has no context, so no request is sent and no toast
        // is shown.
        val context = fragment.context ?: return
        val salePageId = salePage.salePageId
        val removed = try {
            withContext(Dispatchers.IO) { removeFavoriteRequest(salePageId, AppConfig.instance.getShopId()) }.isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            if (logErrors) CrashReporter.logException(t)
            false
        }
        // The id leaves the local favourite store, and notifyChanged is called, only after the
        // server accepts the removal.
        if (removed) {
            val store = FavoriteStore(context)
            store.sharedPreferences.edit().remove(salePageId.toString()).apply()
            store.notifyChanged()
            AnalyticsTracker.getInstance().trackEvent(context.getString(R.string.fa_wish_list), gaAction, salePageId.toString())
            Toast.makeText(context, R.string.toast_favorite_cancel, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.data_error, Toast.LENGTH_SHORT).show()
            // Reloading brings the swiped-away row back, because the server still holds it.
            loadFavorites(fragment, logErrors)
        }
    }
}

private suspend fun loadFavorites(fragment: TraceSalePageListFragment, logErrors: Boolean) {
    // Without a view there is nothing to update, so nothing is fetched.
    val view = fragment.view ?: return
    val progress = view.findViewById<View>(R.id.trace_salepage_progressbar)
    val empty = view.findViewById<View>(R.id.trace_salepage_empty)
    // The cast requires that the list was given a SalePageTraceAdapter before this runs.
    val adapter = view.findViewById<RecyclerView>(R.id.trace_recyclerview).adapter as SalePageTraceAdapter
    progress.visibility = View.VISIBLE
    try {
        val response = withContext(Dispatchers.IO) {
            FavoriteListQuery(AppConfig.instance.getShopId()).toQueryExecutor().execute()
        }
        // Null entries and favourites without a sale page id are dropped; a missing title becomes
        // empty and a missing price 0.0. For example, five entries with one null and one without
        // an id give three rows.
        val items = response.data?.favorite.orEmpty().filterNotNull().mapNotNull { favorite ->
            favorite.salePageId?.let {
                SalePageItem(it, favorite.title.orEmpty(), favorite.picUrl, favorite.price ?: 0.0, favorite.suggestPrice ?: 0.0)
            }
        }
        // The member's favourites are kept on the device too, so their cards' hearts show filled.
        FavoriteStore(view.context).run { items.forEach { addFavorite(it.salePageId) } }
        adapter.setItems(items)
        empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        if (logErrors) CrashReporter.logException(t)
        Toast.makeText(view.context, R.string.data_error, Toast.LENGTH_SHORT).show()
    } finally {
        // The progress bar hides on success and on failure alike; after a failure the rows and the
        // empty text keep their last state.
        progress.visibility = View.GONE
    }
}
