package com.torlanix.base.views.appcompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * An action-bar screen that loads from the server: its subscriptions are disposed when it stops,
 * so no reply reaches a screen that is gone.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }
}
