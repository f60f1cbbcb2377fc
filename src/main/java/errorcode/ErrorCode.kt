package errorcode

import java.util.regex.Pattern

/**
 * The server's return codes, such as "API0002": group 1 is the prefix, group 2 the area and
 * group 3 the error number within it.
 */
object ErrorCode {
    @JvmField
    val pattern: Pattern = Pattern.compile("^([A-Za-z]+)(\\d{2})(\\d{2})$")
}
