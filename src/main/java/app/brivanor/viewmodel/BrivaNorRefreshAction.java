/*
 * Function0 callback bound to a fragment: invoking it calls the fragment's view model refresh and
 * returns Unit. actionId is stored, but both switch branches run the same call, so any id behaves
 * the same.
 */
package app.brivanor.viewmodel;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2;

import kotlin.jvm.functions.Function0;

public final class BrivaNorRefreshAction implements Function0 {
    public final int actionId;
    public final BrivaNorFragmentV2 fragment;

    @Override
    public final Object invoke() {
        // both actions refresh the member zone
        switch (actionId) {
            case 0:
                this.fragment.viewModel.refresh();
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.viewModel.refresh();
                return kotlin.Unit.INSTANCE;
        }
    }

    public BrivaNorRefreshAction(BrivaNorFragmentV2 fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }
}
