/*
 * Dialog button listener that starts a refresh: it takes the view model from the owner's fragment
 * and launches BrivaNorRefreshAction2, with true as its first argument, in that view model's
 * coroutine scope, so the work is cancelled when the view model is cleared.
 */
package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.brivanor.viewmodel.BrivaNorRefreshAction2;
import app.brivanor.viewmodel.BrivaNorViewModel;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2.FragmentCallbacks;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;

public class BrivaNorViewModelClickListener implements DialogInterface.OnClickListener {
    public final FragmentCallbacks owner;

    public BrivaNorViewModelClickListener(FragmentCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrivaNorViewModel viewModel = this.owner.fragment.viewModel;
        // Throws NullPointerException if the fragment's view model has not been assigned yet.
        Objects.requireNonNull(viewModel);
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null,
                null, new BrivaNorRefreshAction2(true, null, viewModel), 3, null);
    }
}
