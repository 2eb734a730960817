/*
 * Requests the device's advertising identifier (OAID) from the identifier SDK and reports it to an
 * OaidCallback. startIdentify starts the SDK and forwards certain immediate result codes to
 * onError. Otherwise the outcome arrives later through the OnSupport callback, which gives
 * onOaidLoaded the OAID or reports error 1008612. Every listener call is skipped when the listener
 * is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private OaidCallback listener;

    public OaidHelper(OaidCallback listener) {
        this.listener = listener;
    }

    private int initSdk(Context context) {
        // Passes this object as the SDK's identifier listener, which is how OnSupport gets called.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier, an unsupported device or an empty OAID are all reported as the same
        // code, which is also one of the codes startIdentify forwards.
        if (idSupplier == null || !idSupplier.isSupported() || TextUtils.isEmpty(idSupplier.getOAID())) {
            if (listener != null) {
                listener.onError(1008612);
            }
            return;
        }

        String oaid = idSupplier.getOAID();

        String vaid = idSupplier.getVAID();

        String aaid = idSupplier.getAAID();

        // The status text is assembled but never used.
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(b ? "" : ""))
                .append("\n");

        builder.append(StringDecoder.decode(""))
                .append(oaid)
                .append("\n");

        builder.append(StringDecoder.decode(""))
                .append(vaid)
                .append("\n");

        builder.append(StringDecoder.decode(""))
                .append(aaid)
                .append("\n");

        if (listener != null) {
            // Only the OAID is delivered. The VAID and AAID read above do not reach the callback.
            listener.onOaidLoaded(oaid);
        }
    }

    public void startIdentify(Context context) {
        int r = initSdk(context);
        // Result codes of InitSdk that mean no identifier will be delivered
        switch (r) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (listener != null) {
                    listener.onError(r);
                }
                break;
        }
    }

    public interface OaidCallback {

        void onOaidLoaded(@NonNull String oaid);

        void onError(int code);
    }
}
