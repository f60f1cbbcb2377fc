package app.observers

import androidx.lifecycle.MutableLiveData

/** A live value that another stream's values are relayed into, from any thread, by CallbackObserver. */
class MyPointDateItem<T> : MutableLiveData<T>()
