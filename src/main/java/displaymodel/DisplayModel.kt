package displaymodel

/** A setting shown on screen together with the detail it was made from. */
interface DisplayModel<T> {
    val source: T
}
