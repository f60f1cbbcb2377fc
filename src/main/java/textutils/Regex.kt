package textutils

/**
 * A regular expression over shop texts; each match is rewritten by a function of the match, as
 * in rewriting "NT$1000" into the app's price form.
 */
class Regex(pattern: String) {

    private val regex = kotlin.text.Regex(pattern)

    fun replace(input: CharSequence, transform: (MatchResult) -> CharSequence): String = regex.replace(input, transform)
}
