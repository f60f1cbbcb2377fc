/*
 * Listener for the e-invoice carrier dialog that records on the owner's fragment whether a carrier
 * was chosen, then has the fragment refresh its carrier state.
 */
package com.torlanix.brivanor.v2;

import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog;
import com.torlanix.brivanor.v2.BrivaNorFragmentV2.FragmentCallbacks;

public class CarrierUpdateListener implements UpdateEInvoiceCarrierDialog.CarrierListener {
    public final FragmentCallbacks owner;

    public CarrierUpdateListener(FragmentCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onCarrierSelected(String input) {
        // Empty input counts as no carrier; null input would throw here.
        this.owner.fragment.carrierSelected = !input.isEmpty();
        this.owner.fragment.refreshCarrierState();
    }
}
