package settingitem;

/**
 * A notification switch. The code names the switch: 0 price drop, 1 trades order, 2 customer
 * service, 3 promotion, 4 e-coupon (push, view types 1-5); 5 price drop, 6 trades order,
 * 7 promotion (e-mail, view types 7-9); 8 SMS promotion (view type 20).
 */
public class CheckBoxItem extends SettingItem {
    public static final int PRICE_DROP = 0;
    public static final int TRADES_ORDER = 1;
    public static final int CUSTOMER_SERVICE = 2;
    public static final int PROMOTION = 3;
    public static final int CYTERO = 4;
    public static final int EMAIL_PRICE_DROP = 5;
    public static final int EMAIL_TRADES_ORDER = 6;
    public static final int EMAIL_PROMOTION = 7;
    public static final int SMS_PROMOTE = 8;

    public boolean checked;
    public final int code;

    public CheckBoxItem(int iconRes, String title, String description, boolean checked, int code) {
        super(iconRes, title, description);
        this.checked = checked;
        this.code = code;
    }

    @Override
    public int getType() {
        if (code <= CYTERO) {
            return code + 1;
        }
        return code == SMS_PROMOTE ? 20 : code + 2;
    }
}
