package com.torlanix.brivanor.v2.level

/** How an upgrade condition applies: from the level just below only, or from any lower level. */
enum class UpgradeType {
    TierByTier,
    DirectUpgrade,
}
