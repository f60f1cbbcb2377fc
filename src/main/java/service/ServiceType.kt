package service

/** The shop's kind of service a page or order belongs to: its retail stores, or none known. */
enum class ServiceType(val value: String) {
    RetailStore("RetailStore"),
    Unknown("Unknown");

    companion object {
        /** The type named [value] (any case); [Unknown] for none or one not listed. */
        @JvmStatic
        fun from(value: String?): ServiceType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
