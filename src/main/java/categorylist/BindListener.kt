package categorylist

/** Asks a list screen to load its content again. */
fun interface BindListener {
    fun onBind()
}
