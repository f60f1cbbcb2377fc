package app.login.account

/** Whether a login flow signs an existing member in or registers a new one; [value] is what routes carry. */
enum class AccountType(val value: Int) {
    Unknown(0),
    Login(1),
    Register(2);

    companion object {
        @JvmStatic
        fun from(value: Int): AccountType = values().firstOrNull { it.value == value } ?: Unknown
    }
}
