package timer

/** How long a login took, from the moment the login screen started it. */
class LoginTimer {
    private val start = System.currentTimeMillis()

    fun elapsedMillis(): Long = System.currentTimeMillis() - start

    fun elapsedSeconds(): Long = elapsedMillis() / 1000L
}
