package refresh

/** A view whose content a tap (on its retry button) loads again through its presenter. */
interface RefreshHost {
    val presenter: Presenter

    interface Presenter {
        fun refresh()
    }
}
