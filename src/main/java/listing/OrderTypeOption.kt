package listing

/** A sort order of a product list: its name for the server and its label. */
interface OrderTypeOption {
    fun getOrderType(): String

    fun getResourceId(): Int
}
