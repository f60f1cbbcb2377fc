package app.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * A view model of [owner], got on first use. [producer] gives either the view model's factory or
 * a new view model; an instance already kept by [owner] for that class is used instead. When the
 * producer gives a factory, [key] is the view model's class.
 */
class ViewModelDelegate<VM : ViewModel>(
    private val key: KClass<*>,
    private val owner: ViewModelStoreOwner,
    private val producer: () -> Any,
) : Lazy<VM> {

    private var cached: VM? = null

    @Suppress("UNCHECKED_CAST")
    override val value: VM
        get() {
            cached?.let { return it }
            val produced = producer()
            val factory = produced as? ViewModelProvider.Factory ?: object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = produced as T
            }
            val modelClass = ((produced as? ViewModel)?.javaClass ?: key.java) as Class<VM>
            return ViewModelProvider(owner, factory)[modelClass].also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
