/*
 * Launches DetailReloadWorker on the caller's scope with the stored flag, shop id and fragment,
 * then returns without waiting for it.
 */
package com.torlanix.o2oshop.dotNet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailReloadLauncher(
    private val showError: Boolean,
    private val fragment: O2OStoreDetailFragment,
    private val shopId: Int,
) {
    fun invoke(scope: CoroutineScope) {
        scope.launch {
            DetailReloadWorker(showError, shopId, fragment)
        }
    }
}
