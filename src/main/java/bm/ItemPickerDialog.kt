/*
 * Builds an AlertDialog whose custom title carries two checkboxes and whose rows are the wallet
 * menu labels. Tapping a row hands the matching WalletMenuItem plus the current verify and welcome
 * checkbox states to the callback. The dialog itself is created lazily from the builder on first
 * access.
 */
package bm

import android.content.Context
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog

import app.bootstrap.R

import v3.LayoutInflaterProvider

class ItemPickerDialog(private val context: Context, private val onItemClickListener: (WalletMenuItem, Boolean, Boolean) -> Unit) {


    private val builder = AlertDialog.Builder(context)

    /**
     * The picker, built from the title view and the rows below.
     */
    val dialog: AlertDialog by lazy { builder.create() }
    /**
     * Labels follow enum declaration order, so a tapped row index maps straight back through
     * WalletMenuItem.values()[index]; this must be set before init uses it.
     */
    private val itemNames = WalletMenuItem.values().map { it.value }

    init {

        val view = context.LayoutInflaterProvider().inflate(R.layout.hidden_custom_wallet_title, null)

        with(view) {
            val welcomeCheck = findViewById<CheckBox>(R.id.welcome_check)
            val verifyCheck = findViewById<CheckBox>(R.id.verify_check)

            builder.setCustomTitle(view)
                    .setItems(itemNames.toTypedArray()) { _, index ->
                        onItemClickListener.invoke(WalletMenuItem.values()[index], verifyCheck.isChecked, welcomeCheck.isChecked)
                    }
        }
    }
}
