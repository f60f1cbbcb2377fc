package mypoint;

/**
 * A screen that wants to hear its host's toolbar back arrow before the host leaves.
 */
public interface MyPointGiftItem {
    void onToolbarNavigationClick();
}
