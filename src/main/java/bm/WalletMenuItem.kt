/*
 * Wallet menu entries; each value is the row label shown by ItemPickerDialog.
 */
package bm

enum class WalletMenuItem(val value: String) {
    Manage("管理"),
    StoredValue("儲值"),
    PayWithUrl("支付"),
    PayOffline("支付條碼"),
    Check("檢查"),
    Settings("設定")
}
