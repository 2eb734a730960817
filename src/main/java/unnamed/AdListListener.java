/*
 * Callback interface that receives a list of AdListItem entries from its caller.
 */
package unnamed;

import java.util.List;

public interface AdListListener {
    void onAdList(List<AdListItem> generalAdListResponse);
}
