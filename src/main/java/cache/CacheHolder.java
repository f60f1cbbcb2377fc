package cache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Holds a screen's running subscriptions so they can be dropped together. */
public class CacheHolder {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The same subscriptions, as the settings screens name them. */
    public final CompositeDisposable disposables = compositeDisposable;

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /** Disposes every held subscription; the holder stays usable. */
    public void clear() {
        compositeDisposable.clear();
    }
}
