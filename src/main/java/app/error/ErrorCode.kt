package app.error

import app.bootstrap.AppContext
import com.torlanix.R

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

    /** The text shown for a failed request, with its error code as support asks for it. */
    @JvmStatic
    fun getMessage(category: ErrorCategory, code: String, detail: String): String =
        AppContext.context.let {
            it.getString(R.string.data_error) + " (" + it.getString(R.string.alert_error_code) + ": " + create(category, code, detail) + ")"
        }
}
