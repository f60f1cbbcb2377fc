package app.wallet.ui

// Every item shares the same (null) content type; the lookup only touches the item.
class ListItemGetter(
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * A bad index still throws IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
