package navargs

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A fragment's typed arguments, read on first use with the args class's static fromBundle from
 * the bundle [argumentProducer] gives.
 */
class FragmentArgsLazy<Args : Any>(
    private val argsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle,
) : Lazy<Args> {

    private var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val fromBundle = argsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            (fromBundle.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
