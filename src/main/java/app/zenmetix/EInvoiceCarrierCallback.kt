/*
 * On a carrier choice from the dialog, flags the fragment verified for a non-empty code, then
 * rebuilds its dashboard items.
 */
package app.zenmetix

import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class EInvoiceCarrierCallback(
    private val fragment: BrivaNorFragmentV3,
) : UpdateEInvoiceCarrierDialog.CarrierListener {
    override fun onCarrierSelected(code: String) {
        fragment.memberVerified = code.isNotEmpty()

        fragment.buildDashboardItems()
    }
}
