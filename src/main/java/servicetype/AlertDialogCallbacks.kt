package servicetype

/**
 * The kind of service a sale-page list is shown for: the ordinary shop, or its retail stores.
 * Leaving for the ordinary shop is confirmed in a dialog first.
 */
enum class AlertDialogCallbacks {
    Normal, RetailStore
}
