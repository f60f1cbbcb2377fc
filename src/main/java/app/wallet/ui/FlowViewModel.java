/*
 * ViewModel holding a mutable ForgetPasscodeFlowData, which is null until it is assigned.
 */
package app.wallet.ui;

import androidx.lifecycle.ViewModel;

public final class FlowViewModel extends ViewModel {
    public ForgetPasscodeFlowData flowData;
}
