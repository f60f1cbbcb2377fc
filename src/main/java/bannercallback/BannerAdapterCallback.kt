package bannercallback

/**
 * A looping banner adapter of items T: it shows getRealCount banners over many more pages.
 */
interface BannerAdapterCallback<T> {
    fun getRealCount(): Int
}
