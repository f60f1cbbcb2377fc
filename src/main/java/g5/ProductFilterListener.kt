package g5

/** Told the filter the user applied; a null callback ignores it. */
class ProductFilterListener(private val onApply: ((ProductFilterConfig) -> Unit)?) {
    fun onApply(config: ProductFilterConfig) {
        onApply?.invoke(config)
    }
}
