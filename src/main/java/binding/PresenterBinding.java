package binding;

/**
 * What the coupon screens' presenter providers hand out: the presenter bound to its page (an
 * activity or a fragment).
 */
public interface PresenterBinding {
}
