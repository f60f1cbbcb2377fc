package com.torlanix.product

/**
 * What the first screen asks of its host page: to switch to the second screen, to follow its
 * scrolling in the toolbar, and to go back to the first screen.
 */
interface ProductFirstScreenPresenter {

    /** Slides to the second screen. */
    fun switchPage()

    /** The first screen's list scrolled by [dy] pixels. */
    fun onScrollChanged(dy: Int)

    /** Screen [index] (0 first, 1 second) is now shown. */
    fun onScreenSelected(index: Int)

    /** Slides back to the first screen. */
    fun collapseDragLayout()
}
