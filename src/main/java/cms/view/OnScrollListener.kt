package cms.view

/**
 * Told when the rows of a CMS page scroll; dy is the vertical distance in pixels.
 */
interface OnScrollListener {
    fun onScrolled(dy: Int)
}
