package tracking

/** The screens a route led through, newest last, so a flow can tell where it was entered from. */
object PageRouteRecorder {
    private val records = ArrayList<Pair<String, Int>>()

    @JvmStatic
    fun record(screen: String, step: Int) {
        records.add(screen to step)
    }

    @JvmStatic
    fun last(): String? = records.lastOrNull()?.first
}
