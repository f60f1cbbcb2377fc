package app

import android.content.Context

/**
 * Hands out the application context to code that has no context of its own.
 */
class AppHolder private constructor() {

    fun getContext(): Context = AppControl.context

    companion object {
        private val INSTANCE = AppHolder()

        @JvmStatic
        fun getInstance(): AppHolder = INSTANCE
    }
}
