package com.torlanix.activity;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.disposables.Disposable;

import cache.CacheHolder;

public class RetrofitActivity extends NyBaseDrawerActivity {
    /**
     * We use {@link CacheHolder} to control our
     * {@link Disposable}; they are cleared in {@link #onStop()}.
     */
    public CacheHolder disposables = new CacheHolder();

    public void addDisposable(Disposable disposable) {
        disposables.compositeDisposable.add(disposable);
    }

    public Toolbar findToolbar(@IdRes int id) {
        return this.findViewById(id);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but keeps the container usable, so new ones
        // can be added after a restart.
        this.disposables.compositeDisposable.clear();
    }
}
