package settingitem;

/**
 * A single-line row that runs an action. The code names it: 0 clear cache, 1 open-source
 * licences, 2 privacy, 3 service description; view types 16-19.
 */
public class ActionItem extends SettingItem {
    public static final int CLEAR_CACHE = 0;
    public static final int LICENSES = 1;
    public static final int PRIVACY = 2;
    public static final int SERVICE = 3;

    public final int code;

    public ActionItem(int iconRes, String title, int code) {
        super(iconRes, title, null);
        this.code = code;
    }

    @Override
    public int getType() {
        return 16 + code;
    }
}
