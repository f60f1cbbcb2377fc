package settingitem;

/**
 * A two-line row with a value under its title. The code names the row: 0 version (tap checks for
 * an update), 1 rate the app, 2 the bound referee (not tappable); view types 12-14.
 */
public class DetailItem extends SettingItem {
    public static final int VERSION = 0;
    public static final int RATING = 1;
    public static final int REFEREE = 2;

    public final int code;

    public DetailItem(int iconRes, String title, String description, int code) {
        super(iconRes, title, description);
        this.code = code;
    }

    @Override
    public int getType() {
        return 12 + code;
    }
}
