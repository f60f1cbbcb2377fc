package app.shared

object ReferrerBindingConfig {
    // Matches a URL whose query string carries an Action parameter (the key is matched case-insensitively)
    val actionPattern = Regex(".*\\?(.*|)(?i)Action=(.*|)")

    // Query parameter keys expected for each action
    val referrerBindingKeys: Map<String, List<String>> = LinkedHashMap<String, List<String>>().apply {
        // The map is a LinkedHashMap, so actions iterate in insertion order.
        put("ReferrerBindingLink", listOf("ShopId", "LocationId", "EmployeeId"))
    }
}
