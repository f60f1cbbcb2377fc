package g7;

import com.torlanix.ui.LinkEnabledTextView;

/**
 * The link listener of a fan-page post's text. Setting it makes the text's links live; each tap
 * then goes out on the event bus as a FanpageTextLinkClickEvent.
 */
public class TextLinkClickHandler implements LinkEnabledTextView.OnTextLinkClickListener {
}
