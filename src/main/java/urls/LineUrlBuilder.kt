package urls

import bi.LineLogger

/** Builds links to the shop's web pages on the host the logger names. */
object LineUrlBuilder {

    /** Appends the web host and then [path] (which starts with "/") to [builder]. */
    @JvmStatic
    fun appendPath(logger: LineLogger, builder: StringBuilder, path: String): StringBuilder =
        builder.append(logger.getHost()).append(path)
}
