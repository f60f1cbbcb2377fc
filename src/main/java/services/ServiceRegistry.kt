/*
 * Holds one process-wide DefaultServiceProvider slot, null until something assigns provider
 * through getInstance().
 */
package services

import serviceimpl.DefaultServiceProvider

class ServiceRegistry private constructor() {
    var provider: DefaultServiceProvider? = null

    companion object {
        private val instance = ServiceRegistry()

        @JvmStatic
        fun getInstance(): ServiceRegistry = instance
    }
}
