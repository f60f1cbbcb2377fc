package app.brivanor.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2;

/**
 * Observes a LiveData with a {@link BrivaNorObserver} for the given position of the
 * member zone fragment.
 */
public final class LiveDataObserverHelper {

    public static void observe(BrivaNorFragmentV2 brivaNorFragment,
                               int position,
                               MutableLiveData liveData, LifecycleOwner owner) {
        // Each call adds a new observer, so observing the same LiveData twice delivers every
        // update twice. Observation ends with the owner's lifecycle.
        liveData.observe(owner, new BrivaNorObserver(brivaNorFragment, position));
    }
}
