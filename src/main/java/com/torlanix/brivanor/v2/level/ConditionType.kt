package com.torlanix.brivanor.v2.level

/** What a level's upgrade or renew condition counts, as the server names it. */
enum class ConditionType {
    TradesSum,
    OneDayTradesSum,
}
