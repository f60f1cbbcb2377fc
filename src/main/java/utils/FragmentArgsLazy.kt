package utils

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Arguments of class [argsClass], read once from the bundle [bundle] gives, through the class's
 * static fromBundle(Bundle).
 */
class FragmentArgsLazy<T : Any>(
    private val argsClass: KClass<T>,
    private val bundle: () -> Bundle,
) : Lazy<T> {

    private var cached: T? = null

    override val value: T
        get() = cached ?: argsClass.java.cast(
            argsClass.java.getMethod("fromBundle", Bundle::class.java).invoke(null, bundle())
        )!!.also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
