package debug

/** Switches a developer can turn on in a debug session. */
object DebugSettings {
    var isStethoEnabled = false
}
