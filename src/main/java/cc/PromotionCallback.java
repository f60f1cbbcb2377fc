package cc;

/**
 * A load of a promotion's sale pages; each sale page is wrapped as it arrives.
 */
public interface PromotionCallback {
}
