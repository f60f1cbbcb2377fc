package migration

/** How a migrated preference value is stored. */
enum class ValueType { String, Long }
