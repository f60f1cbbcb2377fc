package settingitem;

/** A line between two groups of rows. */
public class DividerItem extends SettingItem {
    public DividerItem() {
        super(0, null, null);
    }

    @Override
    public int getType() {
        return 10;
    }
}
