package viewscope

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** The coroutine scope of the fragment's view: it is cancelled when the view is destroyed. */
fun viewLifecycleOwner(fragment: Fragment): CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope

/** Starts block in scope. */
fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job = scope.launchIn { block(this) }
