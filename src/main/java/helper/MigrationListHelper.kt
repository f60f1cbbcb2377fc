package helper

import migration.MigrationItem
import migration.ValueType

/** Builds the list of keys a preference migration copies. */
object MigrationListHelper {

    @JvmStatic
    fun add(key: String, type: ValueType, list: MutableList<MigrationItem>) {
        list.add(MigrationItem(key, type))
    }
}
