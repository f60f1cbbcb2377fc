package config

/** The market the shop's member tiers follow, by country code. */
enum class MemberTierType {
    Tw,
    Hk,
    My;

    companion object {
        /** The market of [code] ("TW", "hk", …), or null for one not listed. */
        fun from(code: String?): MemberTierType? = values().firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
