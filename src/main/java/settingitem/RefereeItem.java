package settingitem;

/** The referee row while no referee is bound; tapping it opens the referee list. */
public class RefereeItem extends SettingItem {
    public RefereeItem(int iconRes, String title, String description) {
        super(iconRes, title, description);
    }

    @Override
    public int getType() {
        return 15;
    }
}
