package membership;

import android.content.Context;

/** The name of a member card that has no CRM tier: the shop app's own name. */
public class CardNameProvider {
    private final Context context;

    public CardNameProvider(Context context) {
        this.context = context;
    }

    public String getCardName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
