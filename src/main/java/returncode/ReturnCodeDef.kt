package returncode

/** The return codes of the shop's REST API that screens branch on. */
enum class ReturnCodeDef {
    /** Success. */
    API0001,
    /** The request was understood but gave no result. */
    API0002,
    Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): ReturnCodeDef = values().firstOrNull { it.name == code } ?: Unknown
    }
}
