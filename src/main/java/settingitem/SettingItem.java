package settingitem;

/**
 * One row of the settings list. getType() is the row's view type in SettingAdapter, which picks
 * its layout and holder.
 */
public abstract class SettingItem {
    public int iconRes;
    public String title;
    public String description;

    public SettingItem(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    public abstract int getType();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
