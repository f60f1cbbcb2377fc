package ra;

import android.content.Context;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import java.util.List;

import app.bootstrap.StringRes2;

/**
 * A promotion's rules as text: each rule on its own line, after a dot; empty when the promotion
 * has none.
 */
public final class PromotionRulesFormatter {

    private PromotionRulesFormatter() {
    }

    public static String format(Context context, PromotionV2Data data) {
        StringBuilder rules = new StringBuilder();
        List<String> list = data.getRules();
        if (list == null) {
            return "";
        }
        for (String rule : list) {
            if (rules.length() > 0) {
                rules.append(context.getString(StringRes2.nextline));
            }
            rules.append(context.getString(StringRes2.product_salepage_startwith_dot, rule));
        }
        return rules.toString();
    }
}
