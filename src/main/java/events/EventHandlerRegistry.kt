/*
 * One shared registry, from getInstance, that holds a settable event handler, which is null until
 * assigned.
 */
package events

import base.DefaultEventHandler

class EventHandlerRegistry private constructor() {
    var handler: DefaultEventHandler? = null

    companion object {
        private val instance = EventHandlerRegistry()

        @JvmStatic
        fun getInstance(): EventHandlerRegistry = instance
    }
}
