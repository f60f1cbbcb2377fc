package com.torlanix.base.views.appcompat

import androidx.fragment.app.ListFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A list screen that loads from the server: its subscriptions are disposed when it stops.
 */
open class RetrofitActionBarListFragment : ListFragment() {

    class DisposableHelper {
        @JvmField
        val disposables = CompositeDisposable()
    }

    @JvmField
    val disposableHelper = DisposableHelper()

    fun addDisposable(disposable: Disposable) {
        disposableHelper.disposables.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        disposableHelper.disposables.clear()
    }
}
