package jaltadex;

/**
 * The loyalty point screen's view as its presenter holds it (LoyaltyPointViewContract). The
 * presenter reaches the views through the concrete LoyaltyPointView.
 */
public interface AlertDialogCallbacks {
}
