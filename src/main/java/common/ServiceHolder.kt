package common

import disposable.CompositeDisposableHelper

/**
 * The requests of one screen, shared by its presenter and manager; [screenId] tells the screens
 * that hold one apart.
 */
class ServiceHolder(val screenId: Int) : CompositeDisposableHelper()
