/*
 * Builds the JSON body for a cashier request; every variant yields the same "cashier"/"main"
 * payload, sent without authentication.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierRequest extends JsonRequest {
    public final int variant;

    public CashierRequest(int variant) {
        this.variant = variant;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Variant 1 and any other value take the same path, so the variant never changes the
        // payload.
        switch (this.variant) {
            case 1:
                return JsonRequest.buildJson("cashier", "main");
            default:
                return JsonRequest.buildJson("cashier", "main");
        }
    }

    @Override
    public final boolean requiresAuth() {
        return false;
    }
}
