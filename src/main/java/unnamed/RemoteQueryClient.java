/*
 * Asks a fixed endpoint, whose host ReportUtils prepends, for a value through RequestDispatcher
 * and hands the reply to the given response callback. The Context argument is not kept.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

public class RemoteQueryClient {

    public RemoteQueryClient(Context context) {
    }

    public void queryLongValue(IResponse<Long> response) {
        RequestDispatcher.forHost(ReportUtils.prependHost(StringDecoder.decode(""))).queryLongValue(response);
    }

    /**
     * Sends the same request as queryLongValue, but takes a raw-typed callback.
     */
    public void queryValue(IResponse response) {
        RequestDispatcher.forHost(ReportUtils.prependHost(StringDecoder.decode(""))).queryLongValue(response);
    }
}
