/*
 * Prepends one fixed Unicode character to a given bank name.
 */
package app.wallet.ui

object BankNamePrefixer : (String) -> String {
    override fun invoke(bank: String): String {
        return "\uff0e$bank"
    }
}
