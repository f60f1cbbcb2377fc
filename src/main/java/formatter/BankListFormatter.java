package formatter;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text checks and rewrites for values shown in lists: emptiness, e-mails, image URLs, masks. */
public class BankListFormatter {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isValidEmail(CharSequence text) {
        return !isEmptyText(text) && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }

    /** An image URL as the views load it: "//host/x" gets "https:", a bare path the shop host. */
    public static String formatUrl(String url) {
        return formatUrl(url, "");
    }

    public static String formatUrl(String url, String fallback) {
        if (isEmptyText(url)) {
            return fallback;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        if (trimmed.startsWith("/")) {
            return "https://" + config.AppConfig.getWebHost() + trimmed;
        }
        return trimmed;
    }

    public static String format(String url) {
        return formatUrl(url);
    }

    /** The banks of a pay type, one a line. */
    public static String format(java.util.List<String> banks) {
        return TextUtils.join("\n", banks);
    }

    /** The coupon kind names the list groups by, in upper case. */
    public static String normalizeKind(String kind) {
        return kind == null ? "" : kind.trim().toUpperCase();
    }

    /**
     * Replaces each character of group {@code group} of the first match of {@code regex} in
     * {@code text} by {@code mask}; e.g. "^.(.+?)(.)?$", 1, "Alice", "*" gives "A***e".
     */
    public static String maskMatchGroup(String regex, int group, String text, String mask) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find() || matcher.group(group) == null) {
            return text;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = matcher.start(group); i < matcher.end(group); i++) {
            masked.append(mask);
        }
        return text.substring(0, matcher.start(group)) + masked + text.substring(matcher.end(group));
    }

    public static String replaceGroup(String regex, int group, String text, String mask) {
        return maskMatchGroup(regex, group, text, mask);
    }
}
