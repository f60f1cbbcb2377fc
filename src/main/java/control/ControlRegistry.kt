/*
 * Keeps one process-wide AppControlProvider slot, which stays empty until someone assigns it.
 */
package control

import app.AppControlProvider

class ControlRegistry private constructor() {
    var provider: AppControlProvider? = null

    companion object {
        private val instance = ControlRegistry()

        @JvmStatic
        fun getInstance(): ControlRegistry = instance
    }
}
