package provider

import config.AppConfig

/** The signed-in member's account as the bars compare it with the page on show. */
object MemberManager {

    /** The member's account: its id ("0" for a guest), which also tags the member's own pages. */
    class Account(val accountId: String?) {
        val currentTag: String? get() = accountId
    }

    @JvmStatic
    fun instance(): Account = Account(AppConfig.INSTANCE.getMemberId().toString())

    @JvmStatic
    fun account(): Account = instance()
}
