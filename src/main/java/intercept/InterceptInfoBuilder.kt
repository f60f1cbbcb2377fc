package intercept

/** Collects an interceptor's settings for one route. */
class InterceptInfoBuilder {
    val interceptInfo = InterceptInfo()
}
