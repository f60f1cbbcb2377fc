package config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers presenters load data on (io) and deliver it to their views on (main).
 */
class AppModule(val io: CoroutineDispatcher, val main: CoroutineDispatcher) {
    companion object {
        @JvmStatic
        fun provide(): AppModule = AppModule(Dispatchers.IO, Dispatchers.Main)
    }
}
