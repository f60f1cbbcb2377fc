package settingitem;

/** The row shown when a newer app version is known; tapping it checks for the update. */
public class UpdateCheckItem extends SettingItem {
    public UpdateCheckItem(int iconRes, String title) {
        super(iconRes, title, null);
    }

    @Override
    public int getType() {
        return 22;
    }
}
