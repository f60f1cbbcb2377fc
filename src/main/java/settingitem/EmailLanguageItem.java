package settingitem;

/** The e-mail language row; shows the chosen language and opens the language page. */
public class EmailLanguageItem extends SettingItem {
    public EmailLanguageItem(String languageName) {
        super(0, null, languageName);
    }

    @Override
    public int getType() {
        return 21;
    }
}
