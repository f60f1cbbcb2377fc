package settingitem;

/** A section header. Its kind (0, 1 or 2) maps to the header view types 0, 6 and 11. */
public class SectionItem extends SettingItem {
    private static final int[] TYPES = {0, 6, 11};
    public final int kind;

    public SectionItem(String title, int kind) {
        super(0, title, null);
        this.kind = kind;
    }

    @Override
    public int getType() {
        return TYPES[kind];
    }
}
