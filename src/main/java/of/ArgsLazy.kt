package of

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * The arguments of a screen, read on first use by the args class's static fromBundle(Bundle),
 * from the bundle [argumentProducer] gives.
 */
class ArgsLazy<Args : Any>(
    private val argsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle,
) : Lazy<Args> {

    private var cached: Args? = null

    override val value: Args
        get() = cached ?: argsClass.java.getMethod("fromBundle", Bundle::class.java)
            .let {
                @Suppress("UNCHECKED_CAST")
                it.invoke(null, argumentProducer()) as Args
            }
            .also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
