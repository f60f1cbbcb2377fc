package graphql

/**
 * One GraphQL response: the parsed data, null when the server sent none, and the errors it listed.
 */
class GraphQLResponse<T>(
    val data: T?,
    val errors: List<GraphQLError> = emptyList(),
) {
    fun hasErrors(): Boolean = errors.isNotEmpty()
}

class GraphQLError(val message: String?)

/**
 * The server answered with an HTTP status other than 2xx.
 */
class GraphQLHttpException(val code: Int, message: String) : RuntimeException("HTTP $code $message")
