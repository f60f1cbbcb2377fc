package cms.view

/**
 * Told when a CMS page has finished loading, so the host can stop its refresh spinner.
 */
interface OnCmsViewRefreshedListener {
    fun onCmsViewRefreshed()
}
