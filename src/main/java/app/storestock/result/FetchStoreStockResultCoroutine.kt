/*
 * Loads the store stock list and its description in parallel and writes them into
 * StoreStockQueryResultViewModel's state. fetch runs two child coroutines inside coroutineScope,
 * and each one makes its request on Dispatchers.IO with the shopId taken from viewModel.repo.
 * categoryId and flags decide which list request runs. A failure in either child cancels the
 * other, and the loading flag is cleared in every outcome.
 */
package app.storestock.result

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crash.CrashReporter

/**
 * throwOnError only decides whether a caught failure is sent to CrashReporter; such a failure is
 * never rethrown.
 */
class FetchStoreStockResultCoroutine(
    private val throwOnError: Boolean,
    private val categoryId: Int?,
    private val viewModel: StoreStockQueryResultViewModel,
    private val dateMillis: Long,
    private val flags: Int,
) {
    suspend fun CoroutineScope.fetch() {
        try {
            coroutineScope { listOf(
                launch {
                    with(viewModel.repo) {
                        // A category id takes precedence and flags are then ignored; without one,
                        // flags pick between the date query and the date-and-flags query.
                        val result = if (categoryId == null) {
                            when (flags) {
                                // -99 stands for no flags to query with
                                -99 -> withContext(Dispatchers.IO) { fetchStoreStockByDate(shopId, dateMillis) }

                                else -> withContext(Dispatchers.IO) {
                                    fetchStoreStockByDateAndFlags(shopId, dateMillis, flags = flags)
                                }
                            }
                        } else {
                            withContext(Dispatchers.IO) {
                                fetchStoreStockByCategory(
                                    shopId,
                                    dateMillis,
                                    categoryId = categoryId,
                                )
                            }
                        }
                        // A missing data payload sets the list to empty rather than keeping the
                        // earlier one; the description below falls back to an empty string the
                        // same way.
                        viewModel.stockListState.value = result.data?.stockList ?: emptyList()
                    }
                },
                launch {
                    with(viewModel.repo) {
                        val result = withContext(Dispatchers.IO) {
                            fetchStoreStockDescription(shopId)
                        }
                        viewModel.descriptionState.value = result.data?.content.orEmpty()
                    }
                },
            ).joinAll() }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so it still reaches the caller; any other throwable is
            // absorbed here.
            if (throwable is CancellationException) throw throwable
            if (throwOnError) CrashReporter.report(throwable)
        } finally {
            // Runs after success, failure and cancellation alike, so loading never stays true once
            // fetch returns.
            viewModel.loadingState.value = false
        }
    }
}
