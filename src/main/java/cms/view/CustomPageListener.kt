package cms.view

/**
 * The host of a hidden or custom CMS page: it shows the page's title and description, and the
 * dialog that turns back from a page that cannot be shown.
 */
interface CustomPageListener {
    fun setTitle(title: String)

    fun onTitleChanged(title: String)

    fun showErrorDialog(title: String)

    /**
     * Hosts without a description line ignore it.
     */
    fun setPageDesc(desc: String) = Unit
}
