package couponuse;

/** Told when the online-use switch of a coupon is turned on or off. */
public interface OnCheckedChangeListener {

    void onCheckedChanged(boolean isCheck);
}
