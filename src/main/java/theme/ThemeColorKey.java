package theme;

/** Names of the shop theme's colours, as the CMS sends them. */
public enum ThemeColorKey {
    mainThemeColor,
    subThemeColor,
    regularColor,
    backgroundColor,
    generalTagColor,
    generalTagTextColor
}
