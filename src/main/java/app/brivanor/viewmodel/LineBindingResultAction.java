/*
 * Function0 callback for the LINE binding result popup: when invoked it refreshes the member zone
 * through the fragment if asked, then dismisses the popup.
 */
package app.brivanor.viewmodel;

import com.torlanix.brivanor.linebind.LineBindingResultPopup;
import com.torlanix.brivanor.v2.BrivaNorFragmentV2;

import kotlin.jvm.functions.Function0;

public final class LineBindingResultAction implements Function0 {
    public final BrivaNorFragmentV2 fragment;
    public final Boolean refresh;
    public final LineBindingResultPopup popup;

    public LineBindingResultAction(BrivaNorFragmentV2 fragment, Boolean refresh, LineBindingResultPopup popup) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.popup = popup;
    }

    @Override
    public final Object invoke() {
        // refresh is a boxed Boolean, so null here unboxes into a NullPointerException; pass true
        // or false.
        if (this.refresh) {
            this.fragment.refreshBrivaNor();
        }
        this.popup.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
