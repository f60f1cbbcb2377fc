/*
 * Declaration order matters, because TimerView turns its unitType attribute into an index here.
 */
package com.torlanix.views.timer

enum class TimerUnitType {
    Day,
    Hour,
    Minute,
    Second
}
