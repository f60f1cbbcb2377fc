package b2

/** A failed request as the error report shows it: where it went, how, and what came back. */
data class ApiErrorInfo(
    val url: String,
    val method: String,
    val statusCode: Int,
    val errorBody: String,
    val errorCode: String,
)
