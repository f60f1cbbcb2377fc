package com.torlanix.search

import androidx.lifecycle.Observer

/** An observer of a value that may be null. */
abstract class AbsObserver<T> : Observer<T?> {
    abstract override fun onChanged(t: T?)
}
