package g5

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A product filter whose options [fetcher] fetches (off the main thread); until then, and when it
 * fetches none, [config] is offered. Applying tells [config]'s listener.
 */
class ProductFilterRepositoryImpl(
    context: Context,
    config: ProductFilterConfig,
    private val fetcher: () -> ProductFilterConfig?,
) : ProductFilterPresenter(context, config, config.listener) {

    private var fetched: ProductFilterConfig? = null

    override suspend fun load() {
        fetched = withContext(Dispatchers.IO) { fetcher() }
        super.load()
    }

    override fun loadConfig(): ProductFilterConfig? = fetched ?: super.loadConfig()
}
