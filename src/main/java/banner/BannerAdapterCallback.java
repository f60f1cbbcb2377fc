package banner;

/**
 * A looping banner adapter: it shows getImageCount pictures over many more pages.
 */
public interface BannerAdapterCallback {
    int getImageCount();
}
