package share

/** Told when the share button of a page's toolbar is tapped. */
interface NySharePresenter {
    fun onShareClicked()
}
