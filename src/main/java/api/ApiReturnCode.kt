package api

/** The return codes of the shop's REST API that screens branch on. */
enum class ApiReturnCode {
    /** Success. */
    API0001,
    API0002,
    API0003,
    API2001,
    API2002,
    API5001,
    API5002,
    API5003,
    API5004,
    API5009,
    API5101,
    Unknown;

    companion object {
        /** The code the server sent, or [Unknown] for none or one not listed. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode = values().firstOrNull { it.name == code } ?: Unknown
    }
}
