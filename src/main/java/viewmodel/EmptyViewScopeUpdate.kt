package viewmodel

import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the store list sheet's stores for [address]; [storeId] is the member's current store.
 * With [shouldUpdate], a current store that no longer serves the address gives way to the nearest.
 */
class EmptyViewScopeUpdate(
    private val shouldUpdate: Boolean,
    private val viewModel: StoreListViewModel,
    private val address: String,
    private val storeId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setLoading(true)
        try {
            val items = viewModel.loadStores(storeId)
            if (shouldUpdate && items.isNotEmpty() && items.none { it.id == storeId }) {
                viewModel.setStore(items.first().id, address)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            viewModel.showNoStore()
        } finally {
            viewModel.setLoading(false)
        }
    }
}
