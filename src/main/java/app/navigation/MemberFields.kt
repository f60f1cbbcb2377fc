package app.navigation

import migration.MigrationItem
import migration.ValueType

/** Building the list of member fields to carry over. */
object MemberFields {
    @JvmStatic
    fun add(key: String, type: ValueType, fields: MutableList<MigrationItem>) {
        fields.add(MigrationItem(key, type))
    }
}
