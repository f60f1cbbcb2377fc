/*
 * Starts DetailReloadWorker in a new coroutine of the given scope; invoke returns at once without
 * awaiting the load.
 */
package com.torlanix.o2oshop.dotNet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailLoadLauncher(
    private val showError: Boolean,
    private val fragment: O2OStoreDetailFragment,
    private val shopId: Int,
) {
    fun invoke(scope: CoroutineScope) {
        scope.launch { DetailReloadWorker(showError, shopId, fragment) }
    }
}
