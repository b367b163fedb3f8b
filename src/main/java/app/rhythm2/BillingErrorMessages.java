/*
 * Maps an integer response code to a short snake_case label; codes it does not list fall back to
 * "other_" followed by the number.
 */
package app.rhythm2;

public final class BillingErrorMessages {
    public static final BillingErrorMessages INSTANCE = new BillingErrorMessages();

    private BillingErrorMessages() {
    }

    public final String describeResponseCode(int i2) {
        if (i2 == -2) {
            return "feature_not_supported";
        }
        if (i2 == -1) {
            return "service_disconnected";
        }
        if (i2 == 8) {
            return "item_not_owned";
        }
        if (i2 == 12) {
            return "network_error";
        }
        // The switch handles codes 1 through 6, after -2, -1, 8 and 12 have been checked above.
        // Any other value, such as 7, becomes "other_7".
        switch (i2) {
            case 1:
                return "user_canceled";
            case 2:
                return "service_unavailable";
            case 3:
                return "billing_unavailable";
            case 4:
                return "item_unavailable";
            case 5:
                return "developer_error";
            case 6:
                return "error";
            default:
                return "other_" + i2;
        }
    }
}
