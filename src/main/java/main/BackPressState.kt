package main

/** Double back press to leave: armed by the first press, disarmed after a while. */
class BackPressState {
    var pressedOnce = false
}
