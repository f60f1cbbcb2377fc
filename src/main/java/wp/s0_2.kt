package wp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that blocking requests run on. */
object s0_2 {
    @JvmField
    val b_3: CoroutineDispatcher = Dispatchers.IO
}
