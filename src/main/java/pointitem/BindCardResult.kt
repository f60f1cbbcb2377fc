package pointitem

/** A row of the reward point grid; [type] picks its holder (0 date, 1 point cell, 2 balance). */
interface BindCardResult {
    val type: Int
}
