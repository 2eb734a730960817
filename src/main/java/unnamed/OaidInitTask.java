/*
 * Initializes the OAID library and stores the device OAID in FlagBean.oaId when the callback
 * delivers it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.JLibrary;
import com.bx.adsdk.bean.FlagBean;

public class OaidInitTask extends BaseTask{
    @Override
    public void run() {
        //初始化oaid
        try {

            // InitEntry runs before the wrapper starts; any exception is caught and ignored,
            // leaving FlagBean.oaId unchanged.
            JLibrary.InitEntry(context);
            new OaidCallbackWrapper(new OaidCallbackWrapper.OaidListener() {
                @Override
                public void onOaidObtained(@NonNull String s) {
                    FlagBean.oaId = s;
                    ErrorLogger2.log("oaid",s);
                }
            }).start(context);
        } catch (Exception e) {

        }
    }
}
