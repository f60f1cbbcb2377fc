package item

/**
 * A row of a CMS page, made from one module; data is the model the row shows. spanSize is the
 * row's width out of the page grid's six spans.
 */
abstract class CmsItem<T> {
    abstract val data: T

    open val spanSize: Int
        get() = FULL_SPAN

    companion object {
        const val FULL_SPAN = 6
    }
}
