package config

/** Layout family of the shop build: Px shops get their own variant of some pages. */
enum class LayoutStyle {
    Default,
    Px;

    companion object {
        /** Unknown or missing names give Default. */
        fun fromName(name: String?): LayoutStyle = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Default
    }
}
