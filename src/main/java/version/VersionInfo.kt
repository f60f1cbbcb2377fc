package version

/**
 * The shop's app as the store knows it: its package name, and [updateOption] true when it is
 * distributed outside Google Play, so an update cannot go through the store.
 */
class VersionInfo(
    @JvmField val packageName: String,
    @JvmField val updateOption: Boolean,
)
