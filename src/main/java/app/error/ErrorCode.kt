package app.error

/**
 * The error codes the app shows for a failed request, so that support can tell where it failed:
 * the feature ([ErrorModule]), the server it asked ([ErrorCategory]), the request's number and,
 * optionally, the failure's number. For example BrivaNor, ApiServer, "003" gives "MZ-A003".
 */
object ErrorCode {

    enum class ErrorCategory(val letter: String) {
        ApiServer("A"),
        CDN("C"),
        AWS("W"),
    }

    enum class ErrorModule(val prefix: String) {
        BrivaNor("MZ"),
    }

    @JvmStatic
    @JvmOverloads
    fun create(
        category: ErrorCategory,
        code: String,
        detail: String = "",
        module: ErrorModule = ErrorModule.BrivaNor,
    ): String = "${module.prefix}-${category.letter}$code$detail"
}
