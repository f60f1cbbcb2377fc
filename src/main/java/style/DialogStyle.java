package style;

/** How a dialog made by DialogFactory offers its choice: DEFAULT adds a cancel button. */
public enum DialogStyle {
    DEFAULT
}
