package inject

/** Checks that a view takes the role its presenter expects, before the presenter is made. */
object EventInjector {
    @JvmStatic
    fun checkInstance(target: Any, type: Class<*>) {
        require(type.isInstance(target)) { target.javaClass.name + " is not a " + type.name }
    }
}
