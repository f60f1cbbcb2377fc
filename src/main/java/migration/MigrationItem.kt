package migration

/** One preference key to copy from the old preferences, with the type it is stored as. */
data class MigrationItem(val key: String, val type: ValueType)
