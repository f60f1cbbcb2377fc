package retry

/**
 * A view offering to load failed content again.
 */
interface RetryView {
    /**
     * Loads the content again when the member asks to retry.
     */
    interface OnRetryListener {
        fun reloadCms()
    }
}
