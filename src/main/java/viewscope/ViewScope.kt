package viewscope

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import skuview.SkuView

/** The coroutine scope of the SKU sheet's host view: it is cancelled when that view is destroyed. */
fun viewLifecycleOwner(skuView: SkuView): CoroutineScope = skuView.lifecycleOwner.lifecycleScope

/** Starts block in scope. */
fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job = scope.launchIn { block(this) }
