package catalog

/** A brand a product belongs to. */
data class Brand(val id: Int, val name: String)
