package sharemenu

import share.OnShareClickListener

/** The toolbar's share and reload buttons; a tap on share is its [onShareClicked]. */
interface ShareMenuListener : OnShareClickListener {
    fun onShareClicked()
    fun onReloadClicked()

    override fun onShareClick() = onShareClicked()
}
