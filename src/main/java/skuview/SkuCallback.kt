package skuview

/** What the SKU sheet asks of its host: to close the sheet, or to close the page under it. */
interface SkuCallback {
    fun onDismiss()
    fun onFinish()
}
