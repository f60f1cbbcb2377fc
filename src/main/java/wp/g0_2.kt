package wp

import kotlinx.coroutines.CoroutineScope

/** The scope a suspending step of the app runs in. */
typealias g0_2 = CoroutineScope
