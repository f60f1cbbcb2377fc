package cms.view

/**
 * Loads a CMS page into its view.
 */
interface CmsPresenter {
    /**
     * Loads the page again after a failure.
     */
    fun reload()

    /**
     * Clears the page and loads it anew.
     */
    fun refresh()

    /**
     * Loads the page when the view comes back and it has not been loaded yet.
     */
    fun resume()

    /**
     * Stops a load in progress.
     */
    fun cleanUp()
}
