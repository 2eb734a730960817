/*
 * Supplies request data by passing the fixed pair "cashier" and "main" to the inherited
 * createRequestData.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends BaseRequest {

    @Override
    public JSONObject buildRequestData() throws JSONException {
        return createRequestData("cashier","main");
    }
}
