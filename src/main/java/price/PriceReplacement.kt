package price

/**
 * Rewrites a price found in campaign text ("NT$ 1,000": currency in group 1, amount in group 2) as
 * the app shows prices, the currency directly followed by the amount ("NT$1,000").
 */
object PriceReplacement {
    val transform: (MatchResult) -> CharSequence = { match ->
        match.groupValues[1] + match.groupValues[2].trim()
    }
}
