package notification;

/**
 * The push notification switches the server keeps per device. The name is the switch's type in
 * NotifyProfile; prefKey is where the settings screen keeps its state.
 */
public enum ServiceCategory {
    TraceList("pref_price_drop"),
    TradesOrder("pref_trades_order"),
    CustomerService("pref_serv_reply"),
    Activity("pref_promotion"),
    CyteRo("pref_cytero");

    public final String prefKey;

    ServiceCategory(String prefKey) {
        this.prefKey = prefKey;
    }

    /** The category of a NotifyProfile type, or null for a type the settings screen has no row for. */
    public static ServiceCategory fromType(String type) {
        for (ServiceCategory category : values()) {
            if (category.name().equalsIgnoreCase(type)) {
                return category;
            }
        }
        return null;
    }
}
